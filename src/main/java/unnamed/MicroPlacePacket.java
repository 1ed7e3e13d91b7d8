package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Places a micro block.
 * The client registers this type only so that the ids of the types after it in PacketType
 * line up with the server's; it neither sends nor reads it.
 */
public class MicroPlacePacket extends Packet {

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
        return PacketType.MICRO_PLACE;
    }

    public static Packet create() {
        return new MicroPlacePacket();
    }
}
