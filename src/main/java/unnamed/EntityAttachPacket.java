/*
 * Tells the game listener that one entity is tied to, or let go by, another. The entity id and the
 * holder id cross as ints, then the leash flag as an unsigned byte, in the same order on read and
 * write.
 */
package unnamed;

import java.io.IOException;

/**
 * An entity is tied to another: leashed (leash 1) or riding (leash 0); holder -1 lets it go.
 */
public class EntityAttachPacket extends Packet2 {
    public int entityId;
    public int holderId;
    public int leash;

    public EntityAttachPacket() {
    }

    public EntityAttachPacket(int leash, Entity entity, Entity holder) {
        this.leash = leash;
        this.entityId = entity.getEntityId();
        // Passing null for the holder builds a detach packet; any other holder sends its own id.
        this.holderId = holder != null ? holder.getEntityId() : -1;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        this.holderId = buffer.readInt();
        // The leash flag comes back as 0 to 255, so only values in that range cross unchanged.
        this.leash = buffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeInt(this.holderId);
        buffer.writeByte(this.leash);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
