/*
 * Carries, as a single byte, the id of a window the player closed, and hands itself to a play
 * listener for handling.
 */
package unnamed;

import java.io.IOException;

/**
 * The player closes a window.
 */
public class CloseContainerPacket extends Packet2 {
    public int windowId;

    public CloseContainerPacket() {
    }

    public CloseContainerPacket(int windowId) {
        this.windowId = windowId;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.windowId = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.windowId);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    /**
     * The generic entry point casts to PlayListener, so a listener of any other kind fails with a
     * ClassCastException.
     */
    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
