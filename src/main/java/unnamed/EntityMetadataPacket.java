/*
 * Holds one entity's watched values as a tag; read and write keep the same order, the int id first
 * and then the tag.
 */
package unnamed;

import java.io.IOException;

/**
 * An entity's watched values, as a tag.
 */
public class EntityMetadataPacket extends Packet2 {
    public int entityId;
    public DataComponent metadata;

    public EntityMetadataPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        this.metadata = PacketItems.readData(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        PacketItems.writeData(buffer, this.metadata);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The generic listener is cast to a game listener, so a listener of any other kind throws
        // a ClassCastException here.
        this.accept((GameListener) listener);
    }
}
