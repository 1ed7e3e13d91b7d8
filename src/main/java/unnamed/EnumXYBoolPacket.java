package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * Outgoing packet of a toggle flag, a grid x/y and an equipment slot. writeTo emits the boolean,
 * then x, then y, then the slot ordinal, which is not the order of the fields or the constructor.
 */
public class EnumXYBoolPacket implements PacketWriter {
    private boolean toggle;
    private ItemGrid2.EquipSlot mode;
    private int x;
    private int y;

    public EnumXYBoolPacket(boolean toggle, ItemGrid2.EquipSlot mode, int x, int y) {
        this.toggle = toggle;
        this.mode = mode;
        this.x = x;
        this.y = y;
    }

    public EnumXYBoolPacket() {}

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        // The wire layout is 1 byte plus three 4-byte ints, 13 bytes in all. mode must be
        // non-null.
        out.writeBoolean(this.toggle);
        out.writeInt(this.x);
        out.writeInt(this.y);
        out.writeInt(this.mode.ordinal());
    }
}
