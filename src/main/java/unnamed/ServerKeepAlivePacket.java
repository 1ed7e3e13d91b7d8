package unnamed;

import java.io.IOException;

/**
 * The server checks that the client is still there; the client answers with the same id.
 */
public class ServerKeepAlivePacket extends Packet2 {
    public int id;

    public ServerKeepAlivePacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Kept as a full int both ways, so the answer carries back exactly the id received.
        this.id = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.id);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Any listener that is not a GameListener throws ClassCastException here.
        this.accept((GameListener) listener);
    }
}
