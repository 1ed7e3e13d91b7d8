/*
 * The ids travel as a varint count followed by one four-byte int each, and the packet hands itself
 * to a GameListener for handling.
 */
package unnamed;

import java.io.IOException;

/**
 * Entities leave the client's world.
 */
public class DestroyEntitiesPacket extends Packet2 {
    public int[] entityIds;

    public DestroyEntitiesPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // The count read from the stream sizes the array directly, so a negative count throws
        // NegativeArraySizeException.
        this.entityIds = new int[buffer.readVarInt()];
        for (int i = 0; i < this.entityIds.length; i++) {
            this.entityIds[i] = buffer.readInt();
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeVarInt(this.entityIds.length);
        for (int v : this.entityIds) {
            buffer.writeInt(v);
        }
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast throws ClassCastException when the listener is not a GameListener.
        this.accept((GameListener) listener);
    }
}
