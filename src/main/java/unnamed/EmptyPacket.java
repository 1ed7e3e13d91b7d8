/*
 * Outgoing packet type whose body is empty; it writes nothing to the stream.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class EmptyPacket implements PacketWriter {
   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
   }
}
