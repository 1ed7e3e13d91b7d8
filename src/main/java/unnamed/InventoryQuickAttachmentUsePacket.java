/*
 * Sends two ints, subslot then slot, and on read replaces the client's inventory state with the
 * contents of the reply. read resizes and clears the grid, then places each listed stack at its
 * two ints. It marks the grid ready, then sets each listed equipment stack into the player's own
 * inventory by index.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

public class InventoryQuickAttachmentUsePacket extends Packet {
    private int x, y;

    private InventoryQuickAttachmentUsePacket() {

    }

    public InventoryQuickAttachmentUsePacket(int subslot, int slot) {
        this.x = subslot;
        this.y = slot;
    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
        buffer.writeInt(x);
         buffer.writeInt(y);
        return buffer;
    }


    @Override
    public void handle(ByteBuf byteBuf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        ItemGrid2 inventory = MetrocraftMod.instance.getPlayerData().getInventory();
        // Java evaluates arguments left to right, so the first int read becomes setSize's first
        // argument.
        inventory.setSize(buf.readInt(), buf.readInt());
        // Clearing after the resize leaves only the stacks carried in this packet in the grid.
        inventory.clear();
        int slotsCount = buf.readInt();
        for (int i = 0; i < slotsCount; ++i) {
            int slot = buf.readInt();
            int running = buf.readInt();
            ItemStack stack = ItemIO.read(buf);
            inventory.placeAt(slot, running, stack);
        }
        // The ready flag is set only after every grid entry is placed. The equipment section
        // follows it in the buffer.
        inventory.setReady(true);

        // The equipment entries go to the player's inventory, not the grid. Each entry is an index
        // followed by an item.
        int equipmentSlots = buf.readInt();
        for (int i = 0; i < equipmentSlots; ++i) {
           int index = buf.readInt();
           ItemStack stack = ItemIO.read(buf);
           GameClient.getInstance().player.inventory.setStack(index, stack);
        }
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.INVENTORY_QUICK_ATTACHMENT_USE;
    }

    public static Packet create() {
        return new InventoryQuickAttachmentUsePacket();
    }
}
