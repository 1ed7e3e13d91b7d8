/*
 * Carries one hot-bar slot index, sent as a single byte, and dispatches itself to a GameListener.
 */
package unnamed;

import java.io.IOException;

/**
 * The server selects a slot of the hot bar.
 */
public class HeldItemChangePacket extends Packet2 {
    public int slot;

    public HeldItemChangePacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.slot = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.slot);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Casts the generic listener, so a listener that is not a GameListener throws
        // ClassCastException.
        this.accept((GameListener) listener);
    }
}
