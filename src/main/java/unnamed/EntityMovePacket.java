/*
 * Holds one entity's small relative move and turn. Read and write keep one field order: an int id,
 * then five single bytes. Accept passes the packet to the game listener.
 */
package unnamed;

import java.io.IOException;

/**
 * An entity moves by a small step (1/32 block units) and turns (1/256 turn units).
 */
public class EntityMovePacket extends Packet2 {
    public int entityId;
    public int dx;
    public int dy;
    public int dz;
    public int yaw;
    public int pitch;

    public EntityMovePacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        // Each step travels as one byte. A delta of 32 is one whole block, so this packet can only
        // carry short moves.
        this.dx = buffer.readByte();
        this.dy = buffer.readByte();
        this.dz = buffer.readByte();
        // In 1/256 turn units, a yaw of 64 is a quarter turn, which is 90 degrees.
        this.yaw = buffer.readByte();
        this.pitch = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeByte(this.dx);
        buffer.writeByte(this.dy);
        buffer.writeByte(this.dz);
        buffer.writeByte(this.yaw);
        buffer.writeByte(this.pitch);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
