/*
 * Sort request. write sends one boolean for the order, read consumes nothing and returns this, and
 * getType tags the packet INVENTORY_SORT.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class InventorySortPacket extends Packet {
    private boolean ascending;

    private InventorySortPacket() {

    }

    public InventorySortPacket(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
            buffer.writeBoolean(ascending);
        return buffer;
    }


    @Override
    public void handle(ByteBuf byteBuf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf byteBuf) {
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.INVENTORY_SORT;
    }

    /**
     * Returns a blank instance whose ascending field is false, the boolean default.
     */
    public static Packet create() {
        return new InventorySortPacket();
    }
}
