/*
 * Encodes a new name for one creature slot in an outpost category. write puts outpostId, slotIndex
 * and categoryId as 2-byte shorts, then the name through PacketIO.writeString. read consumes
 * nothing and handle throws, so only the sending side is supported.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class OutpostSetNamePacket extends Packet {

    short outpostId;
    short slotIndex;
    short categoryId;
    String name;

    public OutpostSetNamePacket(short outpostId, short slotIndex, short categoryId, String name) {
        this.outpostId = outpostId;
        this.slotIndex = slotIndex;
        this.categoryId = categoryId;
        this.name = name;
    }

    private OutpostSetNamePacket() {
    }

    @Override
    public ByteBuf write(ByteBuf data) {
        data.writeShort(this.outpostId);
        data.writeShort(this.slotIndex);
        data.writeShort(this.categoryId);
        // The name goes last, after the three fixed-width shorts, so the receiver reads the fixed
        // fields first.
        PacketIO.writeString(data, this.name);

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
        return PacketType.OUTPOST_SET_NAME;
    }

    public static Packet create() {
        return new OutpostSetNamePacket();
    }
}
