/*
 * Carries an entity id and three velocity components, reading and writing them in the same order,
 * and hands itself to a game listener.
 */
package unnamed;

import java.io.IOException;

/**
 * An entity's velocity in 1/8000 block a tick.
 */
public class EntityVelocityPacket extends Packet2 {
    public int entityId;
    /**
     * Each component travels as a 16-bit short, so it must fit in -32768..32767, which is about
     * ±4.1 blocks a tick at 8000 units per block.
     */
    public int motionX;
    public int motionY;
    public int motionZ;

    public EntityVelocityPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        this.motionX = buffer.readShort();
        this.motionY = buffer.readShort();
        this.motionZ = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeShort(this.motionX);
        buffer.writeShort(this.motionY);
        buffer.writeShort(this.motionZ);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast requires the listener to be a GameListener; any other listener throws
        // ClassCastException.
        this.accept((GameListener) listener);
    }
}
