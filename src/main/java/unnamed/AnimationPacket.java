/*
 * Carries an entity id and an animation number across a connection; read and write keep the same
 * order, an int id then one byte, and accept routes the packet to the play listener's handler.
 */
package unnamed;

import java.io.IOException;

/**
 * The player plays an animation (1 swings the arm).
 */
public class AnimationPacket extends Packet2 {
    public int entityId;
    public int animation;

    public AnimationPacket() {
    }

    public AnimationPacket(Entity entity, int animation) {
        this.entityId = entity.getEntityId();
        this.animation = animation;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        // Only one byte is written for the animation, so numbers must fit a byte to come back
        // unchanged.
        this.animation = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeByte(this.animation);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The generic listener is cast to PlayListener, so passing a listener of any other kind
        // throws ClassCastException.
        this.accept((PlayListener) listener);
    }
}
