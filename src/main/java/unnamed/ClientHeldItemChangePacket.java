/*
 * Carries the hot-bar slot the player selected, written and read as one short, and passes it to
 * the play listener.
 */
package unnamed;

import java.io.IOException;

/**
 * The player selects a slot of the hot bar.
 */
public class ClientHeldItemChangePacket extends Packet2 {
    public int slot;

    public ClientHeldItemChangePacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.slot = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeShort(this.slot);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
