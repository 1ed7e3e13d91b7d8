/*
 * Outbound, it sends x, y and the equip slot ordinal. Inbound, it reads a single int and stores it
 * in QuickUseManager.useDelay.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class QuickUseValidateSwapPacket extends Packet {

    private int x;
    private int y;
    private ItemGrid2.EquipSlot slot;

    private QuickUseValidateSwapPacket() {

    }

    public QuickUseValidateSwapPacket(int x, int y, ItemGrid2.EquipSlot slot) {
        this.x = x;
        this.y = y;
        this.slot = slot;
    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        if (slot != null) {
            buf.writeInt(slot.ordinal());
        } else {
            // -1 marks a missing slot, since ordinals start at 0.
            buf.writeInt(-1);
        }
        return buf;
    }

    @Override
    public void handle(ByteBuf buf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        int success = buf.readInt();
        ((QuickUseManager) ClientManagers.QUICK_USE.getHandler()).useDelay = success;
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.QUICK_USE_VALIDATE_SWAP;
    }

    public static Packet create() {
        return new QuickUseValidateSwapPacket();
    }

}
