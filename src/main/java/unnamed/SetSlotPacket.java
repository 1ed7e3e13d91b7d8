/*
 * Sends the window id as a byte, the slot as a short, and then the stack through PacketItems, in
 * the same order on read and write. accept hands the packet to a GameListener.
 */
package unnamed;

import java.io.IOException;

/**
 * One slot of a window changes; window -1 and slot -1 mean the stack held on the cursor.
 */
public class SetSlotPacket extends Packet2 {
    public int windowId;
    public int slot;
    public ItemStack stack;

    public SetSlotPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.windowId = buffer.readByte();
        this.slot = buffer.readShort();
        this.stack = PacketItems.readItemStack(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.windowId);
        buffer.writeShort(this.slot);
        PacketItems.writeItemStack(buffer, this.stack);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The listener must be a GameListener, or the cast fails.
        this.accept((GameListener) listener);
    }
}
