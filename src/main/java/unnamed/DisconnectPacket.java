/*
 * Carries the reason the server gives for closing the connection; read and write move it as one
 * string read with a limit of 32767, and accept hands the packet to a game listener.
 */
package unnamed;

import java.io.IOException;

/**
 * The server ends the connection, with the reason.
 */
public class DisconnectPacket extends Packet2 {
    public String reason;

    public DisconnectPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.reason = buffer.readString(32767);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.reason);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Any listener that is not a GameListener makes this cast throw ClassCastException.
        this.accept((GameListener) listener);
    }
}
