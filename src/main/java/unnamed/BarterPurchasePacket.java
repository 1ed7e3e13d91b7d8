package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Client-to-server barter request: the offered item's id, the category key, how many times to
 * exchange and the open tab. The server's answer goes to the callback.
 */
public class BarterPurchasePacket extends Packet {

    private String itemId;
    private String category;
    private short count;
    private byte tab;

    public BarterPurchasePacket(String itemId, String category, short count, byte tab) {
        this.itemId = itemId;
        this.category = category;
        this.count = count;
        this.tab = tab;
    }

    /**
     * Empty instance that create() supplies for incoming data.
     */
    public BarterPurchasePacket() {
    }

    @Override
    public ByteBuf write(ByteBuf data) {
        // The field order and widths here (string, string, short, byte) are the wire layout.
        PacketIO.writeString(data, this.itemId);
        PacketIO.writeString(data, this.category);
        // Only the low 16 bits of count are written, so values outside the short range cannot be
        // sent.
        data.writeShort(this.count);
        data.writeByte(this.tab);
        return data;
    }

    @Override
    public void handle(ByteBuf data) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf data) {
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.BARTER_MULTI_CRAFT;
    }

    public static Packet create() {
        return new BarterPurchasePacket();
    }
}
