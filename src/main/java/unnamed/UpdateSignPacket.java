package unnamed;

import java.io.IOException;

/**
 * The four lines of the sign at a position.
 */
public class UpdateSignPacket extends Packet2 {
    public int x;
    public int y;
    public int z;
    public String[] lines;

    public UpdateSignPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.x = buffer.readInt();
        this.y = buffer.readShort();
        this.z = buffer.readInt();
        this.lines = new String[buffer.readVarInt()];
        for (int i = 0; i < this.lines.length; i++) {
            this.lines[i] = buffer.readString(32767);
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.x);
        buffer.writeShort(this.y);
        buffer.writeInt(this.z);
        buffer.writeVarInt(this.lines.length);
        for (String s : this.lines) {
            buffer.writeString(s);
        }
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
