/*
 * Carries an entity's head turn to the game listener: the entity id as an int, then the yaw as one
 * byte.
 */
package unnamed;

import java.io.IOException;

/**
 * An entity turns its head (1/256 turn units).
 */
public class EntityHeadLookPacket extends Packet2 {
    public int entityId;
    public int headYaw;

    public EntityHeadLookPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        // One byte of 1/256-turn units, so 64 is a quarter turn and the value must fit in a byte
        // to come back unchanged.
        this.headYaw = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeByte(this.headYaw);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
