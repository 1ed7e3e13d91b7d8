package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * Asks the server to send the open inventories again; the type id alone carries the request.
 */
public class RefreshPacket implements PacketSerializable {
    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
    }
}
