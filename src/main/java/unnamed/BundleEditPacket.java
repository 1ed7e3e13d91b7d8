/*
 * Outgoing packet that updates an existing bundle. write() emits the bundle id, the name, the
 * index, the product count and then each stack through ItemIO. It carries the same fields as the
 * create packet, with the id of the bundle to change in front.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.List;

public class BundleEditPacket extends Packet {
    private String bundleId;
    private int index;
    private String name;
    private List<ItemStack> products;

    private BundleEditPacket() {
    }

    public BundleEditPacket(String bundleId, int index, String name, List<ItemStack> products) {
        this.bundleId = bundleId;
        this.index = index;
        this.name = name;
        this.products = products;
    }

    public static Packet create() {
        return new BundleEditPacket();
    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        PacketIO.writeString(buf, bundleId);
        PacketIO.writeString(buf, name);
        buf.writeInt(index);
        // The length prefix tells the reader how many stacks follow; an empty list writes 0.
        buf.writeInt(products.size());
        for (ItemStack itemStack : products)
            ItemIO.writeItem(buf, itemStack);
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
        return PacketType.FAST_BUY_BUNDLE_EDIT;
    }
}
