/*
 * Carries one int id with readInt and writeInt rather than as a varint. accept passes the packet
 * to PlayListener.handleKeepAlive, and isImmediate always returns true.
 */
package unnamed;

import java.io.IOException;

public class KeepAlivePacket extends Packet2 {

    public int keepAliveId;

    public KeepAlivePacket() {

    }

    public KeepAlivePacket(int keepAliveId) {
        this.keepAliveId = keepAliveId;
    }

    public void accept(PlayListener listener) {
        listener.handleKeepAlive(this);
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        keepAliveId = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(keepAliveId);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast throws ClassCastException if the connection's listener is not a PlayListener.
        this.accept((PlayListener) listener);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    public int getKeepAliveId() {
        return keepAliveId;
    }
}
