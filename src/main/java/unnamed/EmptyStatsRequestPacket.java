package unnamed;

import io.netty.buffer.ByteBufOutputStream;

/**
 * A trade status request without a body; its packet id alone says what is asked.
 */
public class EmptyStatsRequestPacket implements PacketWriter {

    @Override
    public void writeTo(ByteBufOutputStream buf) {
    }
}
