/*
 * Reports, for one window, whether the server accepted the click with a given action number. It is
 * handed to a game listener.
 */
package unnamed;

import java.io.IOException;

/**
 * Whether the server accepted a numbered click in a window.
 */
public class ConfirmTransactionPacket extends Packet2 {
    public int windowId;
    public int actionNumber;
    public boolean accepted;

    public ConfirmTransactionPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Wire order is an unsigned byte window id, a short action number and a boolean, and write
        // uses the same order.
        this.windowId = buffer.readUnsignedByte();
        this.actionNumber = buffer.readShort();
        this.accepted = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.windowId);
        buffer.writeShort(this.actionNumber);
        buffer.writeBoolean(this.accepted);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    /**
     * The cast means only a GameListener can receive this packet; any other kind fails with a
     * ClassCastException.
     */
    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
