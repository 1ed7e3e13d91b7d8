/*
 * The entity id travels as a four-byte int, followed by the effect id as a single byte, and read
 * restores them in that same order. Handling is passed to the GameListener's handlePacket overload
 * for this type.
 */
package unnamed;

import java.io.IOException;

/**
 * An effect ends on an entity.
 */
public class RemoveEntityEffectPacket extends Packet2 {
    public int entityId;
    public int effectId;

    public RemoveEntityEffectPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        // Read unsigned, so effect ids come back in the range 0 to 255.
        this.effectId = buffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeByte(this.effectId);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // A listener that is not a GameListener fails here with a ClassCastException.
        this.accept((GameListener) listener);
    }
}
