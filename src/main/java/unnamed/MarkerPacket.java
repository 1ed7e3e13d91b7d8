/*
 * Packet with no payload: read and write touch no bytes, so its type alone carries meaning when it
 * is dispatched to a ChannelPacketVisitor.
 */
package unnamed;

import java.io.IOException;

public class MarkerPacket extends Packet2 {

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
    }

    public void accept(ChannelPacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public void accept(ConnectionListener listener) {
        accept((ChannelPacketVisitor)listener);
    }
}
