/*
 * Packet for one window property change: an unsigned-byte window id, then the property index and
 * the value as shorts, read and written in that order.
 */
package unnamed;

import java.io.IOException;

/**
 * A number of a window changes (a furnace's progress and fuel, an enchanting level).
 */
public class WindowPropertyPacket extends Packet2 {
    public int windowId;
    public int property;
    public int value;

    public WindowPropertyPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.windowId = buffer.readUnsignedByte();
        this.property = buffer.readShort();
        // Sent as a signed 16-bit short, so 40000 would arrive as -25536.
        this.value = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.windowId);
        buffer.writeShort(this.property);
        buffer.writeShort(this.value);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Narrows the listener; one that is not a GameListener throws ClassCastException.
        this.accept((GameListener) listener);
    }
}
