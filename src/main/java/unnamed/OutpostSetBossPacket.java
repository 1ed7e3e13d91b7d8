/*
 * Encodes a change to the boss flag of one creature slot in an outpost category. write puts
 * outpostId, slotIndex and categoryId as 2-byte shorts and then the flag as one byte, 7 bytes in
 * all. read consumes nothing and handle throws, so only sending is supported.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class OutpostSetBossPacket extends Packet {

    short outpostId;
    short slotIndex;
    short categoryId;
    boolean isBoss;

    public OutpostSetBossPacket(short outpostId, short slotIndex, short categoryId, boolean isBoss) {
        this.outpostId = outpostId;
        this.slotIndex = slotIndex;
        this.categoryId = categoryId;
        this.isBoss = isBoss;
    }

    /**
     * Private and used only by create, so outside code must supply all four values.
     */
    private OutpostSetBossPacket() {
    }

    @Override
    public ByteBuf write(ByteBuf data) {
        data.writeShort(this.outpostId);
        data.writeShort(this.slotIndex);
        data.writeShort(this.categoryId);
        data.writeBoolean(this.isBoss);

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
        return PacketType.OUTPOST_SET_IS_BOSS;
    }

    public static Packet create() {
        return new OutpostSetBossPacket();
    }
}
