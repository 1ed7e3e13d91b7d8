/*
 * Packet with the full slot contents of one window. read takes an unsigned-byte window id, a short
 * count and then that many stacks; write sends the same layout in the same order. The listener
 * dispatch goes to the GameListener handler.
 */
package unnamed;

import java.io.IOException;

/**
 * Every slot of a window; an empty slot is null.
 */
public class WindowItemsPacket extends Packet2 {
    public int windowId;
    /**
     * Starts empty rather than null, so writing a fresh packet sends a count of 0.
     */
    public ItemStack[] items = new ItemStack[0];

    public WindowItemsPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.windowId = buffer.readUnsignedByte();
        this.items = new ItemStack[buffer.readShort()];
        for (int i = 0; i < this.items.length; i++) {
            this.items[i] = PacketItems.readItemStack(buffer);
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.windowId);
        buffer.writeShort(this.items.length);
        for (ItemStack stack : this.items) {
            PacketItems.writeItemStack(buffer, stack);
        }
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
