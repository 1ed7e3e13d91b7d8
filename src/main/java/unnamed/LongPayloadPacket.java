/*
 * Packet carrying one long value, round-tripped through the buffer's long read and write, and
 * dispatched to a ChannelPacketVisitor.
 */
package unnamed;

import java.io.IOException;

public class LongPayloadPacket extends Packet2 {

    public long value;

    public LongPayloadPacket() {
    }

    public LongPayloadPacket(long value) {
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

    public void accept(ChannelPacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    public long getValue() {
        return value;
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast selects the ChannelPacketVisitor overload; any other listener type throws
        // ClassCastException.
        accept((ChannelPacketVisitor)listener);
    }
}
