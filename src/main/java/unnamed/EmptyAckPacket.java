/*
 * Marks an outgoing message that carries no payload bytes of its own.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class EmptyAckPacket implements PacketWriter {
   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
   }
}
