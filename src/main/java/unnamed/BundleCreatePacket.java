/*
 * Outgoing packet that creates a bundle from a name, a position index and a list of item stacks.
 * write() emits the name, the index, the product count and then each stack through ItemIO. The
 * receiving side must read them back in this same order.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.List;

public class BundleCreatePacket extends Packet {
    private int index;
    private String name;
    private List<ItemStack> products;

    private BundleCreatePacket() {
    }

    public BundleCreatePacket(int index, String name, List<ItemStack> products) {
        this.index = index;
        this.name = name;
        this.products = products;
    }

    public static Packet create() {
        return new BundleCreatePacket();
    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        PacketIO.writeString(buf, name);
        buf.writeInt(index);
        // The count goes before the stacks so a reader knows how many items to decode.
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
        return PacketType.FAST_BUY_BUNDLE_CREATE;
    }
}
