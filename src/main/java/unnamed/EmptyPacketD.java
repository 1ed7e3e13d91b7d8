/*
 * Outgoing packet whose writeTo writes nothing, so the message has no payload bytes.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class EmptyPacketD implements PacketWriter {
    @Override
    public void writeTo(ByteBufOutputStream bbos) throws IOException {}
}
