/*
 * Carries one chat line as a string. read passes a limit of 32767, and accept hands the packet to
 * a GameListener's handlePacket.
 */
package unnamed;

import java.io.IOException;

/**
 * A chat line from the server.
 */
public class ServerChatPacket extends Packet2 {
    public String message;

    public ServerChatPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.message = buffer.readString(32767);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.message);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The listener must be a GameListener, or the cast fails.
        this.accept((GameListener) listener);
    }
}
