/*
 * Carries one click on a window slot from the client to the server. write and read handle the same
 * fields in the same order, and the stack goes last. accept hands the packet to the play listener.
 */
package unnamed;

import java.io.IOException;

/**
 * The player clicks a slot of a window; the stack is what the client thinks the slot held.
 */
public class ClickWindowPacket extends Packet2 {
    public int windowId;
    public int slot;
    public int button;
    public int actionNumber;
    public int mode;
    public ItemStack stack;

    public ClickWindowPacket() {
    }

    public ClickWindowPacket(int windowId, int slot, int button, int mode, ItemStack stack, int actionNumber) {
        this.windowId = windowId;
        this.slot = slot;
        this.button = button;
        this.mode = mode;
        this.stack = stack;
        this.actionNumber = actionNumber;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // The wire order is window, slot, button, action number, mode, then stack, which differs
        // from the order of the constructor's parameters.
        this.windowId = buffer.readByte();
        this.slot = buffer.readShort();
        this.button = buffer.readByte();
        this.actionNumber = buffer.readShort();
        this.mode = buffer.readByte();
        // The stack is the client's idea of what the slot held.
        this.stack = PacketItems.readItemStack(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.windowId);
        buffer.writeShort(this.slot);
        buffer.writeByte(this.button);
        buffer.writeShort(this.actionNumber);
        buffer.writeByte(this.mode);
        PacketItems.writeItemStack(buffer, this.stack);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast means the packet can only be handled by a PlayListener; any other listener
        // throws ClassCastException.
        this.accept((PlayListener) listener);
    }
}
