/*
 * The message for a creative-mode player putting a stack in a slot. It is written and read as a
 * short slot index followed by the stack, and handed on to a play listener.
 */
package unnamed;

import java.io.IOException;

/**
 * In creative mode, the player puts a stack into a slot.
 */
public class CreativeInventoryActionPacket extends Packet2 {
    public int slot;
    public ItemStack stack;

    public CreativeInventoryActionPacket() {
    }

    public CreativeInventoryActionPacket(int slot, ItemStack stack) {
        this.slot = slot;
        this.stack = stack;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Read in the same order write uses; the slot travels as a short.
        this.slot = buffer.readShort();
        this.stack = PacketItems.readItemStack(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeShort(this.slot);
        PacketItems.writeItemStack(buffer, this.stack);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Dispatches to the play overload; a listener that is not a PlayListener makes the cast
        // throw ClassCastException.
        this.accept((PlayListener) listener);
    }
}
