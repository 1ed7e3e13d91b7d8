package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * Sends a trader's id and the version of its offers the client holds, so the server can answer
 * with what changed.
 */
public class SyncPacket implements PacketSerializable {
    private int id;
    private int version;

    public SyncPacket() {
    }

    public SyncPacket(int id, int version) {
        this.id = id;
        this.version = version;
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        stream.writeInt(this.id);
        stream.writeInt(this.version);
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
    }
}
