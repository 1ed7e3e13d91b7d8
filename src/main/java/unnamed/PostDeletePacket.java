/*
 * Delete request for one letter. write sends the letter id as a string through PacketIO, read
 * consumes nothing, and getType tags the packet POST_DELETE.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public class PostDeletePacket extends Packet {
    private UUID letterId;

    private PostDeletePacket() {

    }

    public PostDeletePacket(UUID letterId) {
        this.letterId = letterId;
    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
        // Sends the 36-character dashed UUID form. The letterId must be non-null.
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
        return PacketType.POST_DELETE;
    }

    public static Packet create() {
        return new PostDeletePacket();
    }
}
