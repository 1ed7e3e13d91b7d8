/*
 * Builds an outgoing barter multi-craft request and serializes it into a Netty buffer. The public
 * constructor fills the four fields, and write appends them to the buffer. createEmpty returns a
 * blank instance through the private constructor. getType reports PacketType.BARTER_MULTI_CRAFT.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class BarterCraftPacket extends Packet
{
  private String sourceId;
  private byte rate;
  private short amount;
  private String targetId;
  
  private BarterCraftPacket() {}
  
  /**
   * Arguments arrive in the order source, target, amount, rate, which differs from the order write
   * uses.
   */
  public BarterCraftPacket(String paramString1, String paramString2, short paramShort, byte paramByte) {
    this.sourceId = paramString1;
    this.targetId = paramString2;
    this.amount = paramShort;
    this.rate = paramByte;
  }
  
  @Override
  public ByteBuf write(ByteBuf paramByteBuf) {
    // The wire order is source string, rate byte, amount short, then target string, so any reader
    // must consume the fields in exactly this sequence.
    PacketIO.writeString(paramByteBuf, this.sourceId);
    paramByteBuf.writeByte(this.rate);
    paramByteBuf.writeShort(this.amount);
    PacketIO.writeString(paramByteBuf, this.targetId);
    return paramByteBuf;
  }
  
  @Override
  public void handle(ByteBuf paramByteBuf) {
    throw new UnsupportedOperationException("Not supported yet.");
  }
  
  @Override
  public Packet read(ByteBuf paramByteBuf) {
    return this;
  }
  
  @Override
  public Enum<?> getType() {
    return PacketType.BARTER_MULTI_CRAFT;
  }
  
  public static Packet createEmpty() {
    return new BarterCraftPacket();
  }
}
