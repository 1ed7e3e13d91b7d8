package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * A packet type that the client registers only so that the ids of the types after it in
 * PacketType line up with the server's; it neither sends nor reads it. Subclasses name the type.
 */
public abstract class PlaceholderPacket extends Packet {

    @Override
    public ByteBuf write(ByteBuf buffer) {
        // Sending, reading and handling all throw, so a packet of this type that reaches either
        // path ends in an exception rather than being skipped.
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
}
