package unnamed;

import io.netty.buffer.ByteBufOutputStream;

/**
 * A request without a body; its packet id alone says what is asked.
 */
public class EmptyRequestPacket implements PacketWriter {

    @Override
    public void writeTo(ByteBufOutputStream buf) {
    }
}
