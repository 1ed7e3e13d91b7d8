/*
 * Carries a player's action on an entity: the entity id as an int, the action number as a byte and
 * a jump strength as an int. Read takes them back in the order write sends them, and a connection
 * listener is cast to the play listener that handles the packet.
 */
package unnamed;

import java.io.IOException;

/**
 * The player does an action by its number (crouch, stand up, leave the bed, sprint, jump on
 * a horse with a strength ...).
 */
public class EntityActionPacket extends Packet2 {
    public int entityId;
    public int action;
    public int jumpBoost;

    public EntityActionPacket() {
    }

    /**
     * Leaves jumpBoost at 0, for an action that carries no strength.
     */
    public EntityActionPacket(Entity entity, int action) {
        this(entity, action, 0);
    }

    public EntityActionPacket(Entity entity, int action, int jumpBoost) {
        this.entityId = entity.getEntityId();
        this.action = action;
        this.jumpBoost = jumpBoost;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Read and write must keep the same order and widths (int, byte, int), or every field
        // after a mismatch is read from the wrong bytes.
        this.entityId = buffer.readInt();
        // The action crosses as a single byte, so it has to fit in one to come back unchanged.
        this.action = buffer.readByte();
        this.jumpBoost = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeByte(this.action);
        buffer.writeInt(this.jumpBoost);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast throws ClassCastException when the connection's listener is not a PlayListener.
        this.accept((PlayListener) listener);
    }
}
