/*
 * Carries, as one unsigned byte, the id of a window the server closes, and hands itself to a game
 * listener.
 */
package unnamed;

import java.io.IOException;

/**
 * The server closes a window.
 */
public class CloseWindowPacket extends Packet2 {
    public int windowId;

    public CloseWindowPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.windowId = buffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.windowId);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    /**
     * The cast means only a GameListener can receive this packet.
     */
    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
