/*
 * Encodes a reward percentage for one creature slot in an outpost category. write puts outpostId,
 * slotIndex and categoryId as 2-byte shorts and then the percentage as a 4-byte float, 10 bytes in
 * all. read consumes nothing and handle throws, so only sending is supported.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class OutpostSetRewardPercentPacket extends Packet {

    short outpostId;
    short slotIndex;
    short categoryId;
    float rewardPercent;

    public OutpostSetRewardPercentPacket(short outpostId, short slotIndex, short categoryId, float rewardPercent) {
        this.outpostId = outpostId;
        this.slotIndex = slotIndex;
        this.categoryId = categoryId;
        this.rewardPercent = rewardPercent;
    }

    private OutpostSetRewardPercentPacket() {
    }

    @Override
    public ByteBuf write(ByteBuf data) {
        data.writeShort(this.outpostId);
        data.writeShort(this.slotIndex);
        data.writeShort(this.categoryId);
        // The value is sent as given; nothing here limits it to a range such as 0–100.
        data.writeFloat(this.rewardPercent);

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
        return PacketType.OUTPOST_SET_REWARD_PERCENT;
    }

    public static Packet create() {
        return new OutpostSetRewardPercentPacket();
    }
}
