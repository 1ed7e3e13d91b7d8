package unnamed;

import java.io.IOException;

/**
 * Opens the editor of the sign at a position.
 */
public class SignEditorOpenPacket extends Packet2 {
    public int x;
    public int y;
    public int z;

    public SignEditorOpenPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
