/*
 * Claim-reward request for one letter. write sends the letter id in its string form through
 * PacketIO, read consumes nothing, and getType tags the packet POST_CLAIM_REWARD.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public class PostClaimRewardPacket extends Packet {
    private UUID letterId;

    private PostClaimRewardPacket() {

    }

    public PostClaimRewardPacket(UUID letterId) {
        this.letterId = letterId;
    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
        // UUID.toString gives the 36-character dashed form, 8-4-4-4-12 hex groups. A null letterId
        // throws here.
        PacketIO.writeString(buffer, letterId.toString());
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
        return PacketType.POST_CLAIM_REWARD;
    }

    public static Packet create() {
        return new PostClaimRewardPacket();
    }
}
