/*
 * Sends the world's total age and its time of day as two longs, in that order for both read and
 * write, and passes the packet on arrival to a GameListener's handler.
 */
package unnamed;

import java.io.IOException;

/**
 * The world's age and time of day in ticks.
 */
public class TimeUpdatePacket extends Packet2 {
    public long totalWorldTime;
    public long worldTime;

    public TimeUpdatePacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.totalWorldTime = buffer.readLong();
        this.worldTime = buffer.readLong();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeLong(this.totalWorldTime);
        buffer.writeLong(this.worldTime);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Throws ClassCastException for any other kind of listener.
        this.accept((GameListener) listener);
    }
}
