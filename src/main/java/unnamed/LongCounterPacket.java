/*
 * Packet carrying one long value, written and read as a single long through the packet buffer, and
 * dispatched to a SessionPacketVisitor.
 */
package unnamed;

import java.io.IOException;

public class LongCounterPacket extends Packet2 {

    public long value;

    public LongCounterPacket() {
    }

    public LongCounterPacket(long value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.value = buffer.readLong();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeLong(this.value);
    }

    public void accept(SessionPacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public void accept(ConnectionListener visitor) {
        // Listeners that are not SessionPacketVisitor instances throw ClassCastException here.
        this.accept((SessionPacketVisitor) visitor);
    }

    public long getValue() {
        return value;
    }
}
