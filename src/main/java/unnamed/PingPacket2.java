/*
 * Carries two ints, an id and then a sequence, read and written in that order. accept sends the
 * packet to LoginListener.handlePing, and isImmediate always returns true.
 */
package unnamed;

import java.io.IOException;

public class PingPacket2 extends Packet2 {

    public int pingId;
    public int pingSequence;

    public PingPacket2() {

    }

    public PingPacket2(int pingId, int pingSequence) {
        this.pingId = pingId;
        this.pingSequence = pingSequence;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        pingId = buffer.readInt();
        pingSequence = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(pingId);
        buffer.writeInt(pingSequence);
    }

    public void accept(LoginListener listener) {
        listener.handlePing(this);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast throws ClassCastException unless the listener is a LoginListener.
        this.accept((LoginListener) listener);
    }

}
