/*
 * Answers an incoming ping by sending itself back, which writes the client's current time in
 * milliseconds as a long.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class PingPacket implements PacketReader, PacketWriter {
   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      MetrocraftMod.instance.getNetworkHub().send(this);
   }

   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
      stream.writeLong(System.currentTimeMillis());
   }
}
