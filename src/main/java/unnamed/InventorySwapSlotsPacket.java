/*
 * Swap request with the same reply handling as the quick-attachment packet. write sends subslot,
 * slot and the equip-slot ordinal. read resizes and clears the player data's grid, places each
 * listed stack at its two ints and marks the grid ready. It then sets each listed equipment stack
 * into the player's inventory by index.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

public class InventorySwapSlotsPacket extends Packet {
    private int x, y;
    private ItemGrid2.EquipSlot slotType;
    private InventorySwapSlotsPacket() {

    }

    public InventorySwapSlotsPacket(ItemGrid2.EquipSlot slotType, int subslot, int slot) {
        this.slotType = slotType;
        this.x = subslot;
        this.y = slot;
    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
            buffer.writeInt(x);
            buffer.writeInt(y);
            // Only the ordinal goes on the wire, so reordering the EquipSlot constants changes the
            // numbers sent. A null slotType throws NullPointerException here.
            buffer.writeInt(this.slotType.ordinal());
        return buffer;
    }


    @Override
    public void handle(ByteBuf byteBuf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        ItemGrid2 inventory = MetrocraftMod.instance.getPlayerData().getInventory();
        // Arguments are evaluated left to right, so the first int read becomes setSize's first
        // argument.
        inventory.setSize(buf.readInt(), buf.readInt());
        // The grid is cleared after the resize, so only this packet's stacks remain.
        inventory.clear();
        int slotsCount = buf.readInt();
        for (int i = 0; i < slotsCount; ++i) {
            int slot = buf.readInt();
            int running = buf.readInt();
            ItemStack stack = ItemIO.read(buf);
            inventory.placeAt(slot, running, stack);
        }
        // The grid is marked ready before the equipment section is read.
        inventory.setReady(true);

        // Each equipment entry is an int index followed by an item, written into the player's own
        // inventory.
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
        return PacketType.INVENTORY_SWAP_SLOTS;
    }

    public static Packet create() {
        return new InventorySwapSlotsPacket();
    }
}
