/*
 * Packet value carrying one int. writeTo sends the public number field, while readFrom stores into
 * a separate field that getNumber and getValue return, so a received value is not visible through
 * number.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import javax.annotation.Nullable;

public class IntPacket2 implements PacketValue<Integer>
{
  private int readNumber;
  public int number;
  
  public IntPacket2()
  {
  }
  
  public IntPacket2(int number)
  {
    this.number = number;
  }
  
  @Override
  public void writeTo(ByteBufOutputStream stream) throws IOException
  {
    stream.writeInt(this.number);
  }
  
  @Override
  public void readFrom(PacketBuffer buffer) throws IOException
  {
    this.readNumber = buffer.readInt();
  }
  
  @Nullable
  public Integer getNumber()
  {
    return this.readNumber;
  }
  
  @Override
  @Nullable
  public Integer getValue()
  {
    return this.getNumber();
  }
}
