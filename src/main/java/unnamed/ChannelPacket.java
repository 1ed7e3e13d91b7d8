/*
 * Carries one named channel's payload over the game connection. read fills the channel name and a
 * new heap buffer of the announced length, and write puts out the name, an unsigned-short length
 * and the unread bytes. accept does not use the listener but hands the packet to
 * ChannelRegistry.INSTANCE.dispatch.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;

/**
 * A payload for one named channel, carried on the game connection; on arrival it goes to the
 * channel of that name.
 */
public class ChannelPacket extends Packet2 {

    private String channel;
    private ByteBuf payload;

    public ChannelPacket() {
    }

    public ChannelPacket(ByteBuf payload, String channel) {
        this.payload = payload;
        this.channel = channel;
    }

    public ByteBuf payload() {
        return this.payload;
    }

    public ByteBuf getBuffer() {
        return this.payload;
    }

    public String channel() {
        return this.channel;
    }

    public String getChannelName() {
        return this.channel;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.channel = buffer.readString(20);
        // The length is read as an unsigned short, so one payload carries at most 65535 bytes.
        int length = buffer.readUnsignedShort();
        this.payload = Unpooled.buffer(length);
        buffer.readBytes(this.payload, length);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.channel);
        buffer.writeShort(this.payload.readableBytes());
        // Passing readerIndex and readableBytes explicitly writes exactly the unread bytes, the
        // count written just before.
        buffer.writeBytes(this.payload, this.payload.readerIndex(), this.payload.readableBytes());
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The registry drops packets whose channel name has no registered channel.
        ChannelRegistry.INSTANCE.dispatch(this);
    }

    @Override
    public String describe() {
        // A packet made with the empty constructor and not yet read has a null payload, reported
        // as length 0.
        return "channel=" + this.channel + ", length=" + (this.payload == null ? 0 : this.payload.readableBytes());
    }
}
