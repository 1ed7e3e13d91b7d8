/*
 * Outgoing packet that asks to buy a bundle. write() emits the bundle id as a string, then the
 * number of selected ids and each id as an int, then the quantity. The no-argument create() yields
 * an empty instance.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.List;

public class BundleBuyPacket extends Packet {
    private String bundleId;
    private int quantity;
    private List<Integer> selectedIds;

    private BundleBuyPacket() {
    }

    public BundleBuyPacket(String bundleId, int quantity, List<Integer> selectedIds) {
        this.bundleId = bundleId;
        this.quantity = quantity;
        this.selectedIds = selectedIds;
    }

    public static Packet create() {
        return new BundleBuyPacket();
    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        PacketIO.writeString(buf, bundleId);
        // The length prefix tells the reader how many ids follow; an empty list writes 0 and then
        // no ids.
        buf.writeInt(selectedIds.size());
        for (Integer id : selectedIds)
            buf.writeInt(id);
        buf.writeInt(quantity);
        return buf;
    }

    @Override
    public void handle(ByteBuf buf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        return this;
    }


    @Override
    public Enum<?> getType() {
        return PacketType.FAST_BUY_BUNDLE_BUY;
    }
}
