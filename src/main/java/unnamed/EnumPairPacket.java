/*
 * Outgoing packet that carries two equipment slots, written as two ints: the from slot's ordinal,
 * then the to slot's.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class EnumPairPacket implements PacketWriter {
    private ItemGrid2.EquipSlot from;
    private ItemGrid2.EquipSlot to;

    public EnumPairPacket(ItemGrid2.EquipSlot x, ItemGrid2.EquipSlot y) {
        this.from = x;
        this.to = y;
    }

    public EnumPairPacket() {}

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        // Ordinals follow EquipSlot declaration order, so reordering its constants changes what
        // the receiver reads. Both slots must be set, because the no-arg constructor leaves them
        // null.
        out.writeInt(this.from.ordinal());
        out.writeInt(this.to.ordinal());
    }
}
