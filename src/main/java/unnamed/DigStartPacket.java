package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Tells that the player started digging a block.
 * The client registers this type only so that the ids of the types after it in PacketType
 * line up with the server's; it neither sends nor reads it.
 */
public class DigStartPacket extends Packet {

    @Override
    public ByteBuf write(ByteBuf buffer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void handle(ByteBuf buffer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buffer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Enum<?> getType() {
        return PacketType.DIG_START;
    }

    public static Packet create() {
        return new DigStartPacket();
    }
}
