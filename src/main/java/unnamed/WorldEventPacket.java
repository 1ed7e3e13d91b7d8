package unnamed;

import java.io.IOException;

/**
 * Server to client: a world event (sound or particles by effect id) at a block; global events are
 * heard at the same volume wherever the player is.
 */
public class WorldEventPacket extends Packet2 {
    public int effectId;
    public int x;
    public int y;
    public int z;
    public int data;
    public boolean global;

    public WorldEventPacket() {
    }

    public WorldEventPacket(int effectId, int x, int y, int z, int data, boolean global) {
        this.effectId = effectId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.data = data;
        this.global = global;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Fields are read in the order write sends them, so a change to one must be made to both.
        this.effectId = buffer.readInt();
        this.x = buffer.readInt();
        // y travels as one unsigned byte, so only 0 to 255 survive; 300 is written as 300 & 255 =
        // 44.
        this.y = buffer.readUnsignedByte();
        this.z = buffer.readInt();
        this.data = buffer.readInt();
        this.global = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.effectId);
        buffer.writeInt(this.x);
        buffer.writeByte(this.y & 255);
        buffer.writeInt(this.z);
        buffer.writeInt(this.data);
        buffer.writeBoolean(this.global);
    }

    @Override
    public void accept(ConnectionListener listener) {
        ((GameListener) listener).handlePacket(this);
    }
}
