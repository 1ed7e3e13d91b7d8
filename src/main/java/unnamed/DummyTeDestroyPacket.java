package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Removes a placeholder tile entity.
 * The client registers this type only so that the ids of the types after it in PacketType
 * line up with the server's; it neither sends nor reads it.
 */
public class DummyTeDestroyPacket extends Packet {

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
        return PacketType.DUMMY_TE_DESTROY;
    }

    public static Packet create() {
        return new DummyTeDestroyPacket();
    }
}
