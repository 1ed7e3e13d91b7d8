/*
 * Carries an entity's animation number to the game listener: the entity id as a variable-length
 * int, then the animation as an unsigned byte, read back in the order written.
 */
package unnamed;

import java.io.IOException;

/**
 * An entity plays an animation (swing, hurt, wake up ...), named by its number.
 */
public class EntityAnimationPacket extends Packet2 {
    public int entityId;
    public int animation;

    public EntityAnimationPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readVarInt();
        // An unsigned byte reads as 0 to 255, so only animation numbers in that range come back as
        // sent.
        this.animation = buffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeVarInt(this.entityId);
        buffer.writeByte(this.animation);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
