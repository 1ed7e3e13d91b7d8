/*
 * Holds an absolute position and look for one entity. It has an int id, three int coordinates in
 * 1/32 block units and two byte angles, read and written in the same order.
 */
package unnamed;

import java.io.IOException;

/**
 * An entity moves to a position (1/32 block units) and look (1/256 turn units).
 */
public class EntityTeleportPacket extends Packet2 {
    public int entityId;
    public int fixedX;
    public int fixedY;
    public int fixedZ;
    public int yaw;
    public int pitch;

    public EntityTeleportPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        // For example, 10.5 blocks is sent as 336, since 10.5 × 32 = 336. Whole ints give this
        // packet far more range than the single-byte steps of the move packet.
        this.fixedX = buffer.readInt();
        this.fixedY = buffer.readInt();
        this.fixedZ = buffer.readInt();
        this.yaw = buffer.readByte();
        this.pitch = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeInt(this.fixedX);
        buffer.writeInt(this.fixedY);
        buffer.writeInt(this.fixedZ);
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
