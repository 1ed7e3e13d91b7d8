/*
 * Tile entity holding a quest id, a loot id, an item grid and a list of item stacks, all saved to
 * and loaded from NBT. getDescriptionPacket sends the full NBT and onDataPacket reads it back
 * through readFromNBT, which is how the client gets the lootId used for drawing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class QuestLootBox extends BlockEntity implements WeaponHooks {
    private final static String questIdKey = "questID";
    private final static String lootIdKey = "lootID";
    private static final String itemStacksKey = "itemStacks";
    public ItemGrid2 inventory = ItemGridFactory.create();
    public int questId;
    public List<ItemStack> items = new ArrayList<>();
    public int lootId;

    @Override
    public void readFromNBT(DataComponent compound) {
        super.readFromNBT(compound);
        // A missing grid is replaced with a 10 by 30 one before reading into it.
        if (inventory == null) inventory = ItemGridFactory.createSized(10, 30);
        inventory.read(compound, new NbtHelper(compound));
        // Absent keys leave the current values unchanged.
        if (compound.hasKey(questIdKey)) this.questId = compound.getInteger(questIdKey);
        if (compound.hasKey(lootIdKey)) this.lootId = compound.getInteger(lootIdKey);
        if (compound.hasKey(itemStacksKey)) {
            // Type 10 asks for a list of compound tags, one per stack.
            NBTTagList nbtList = compound.getTagList(itemStacksKey, 10);
            // The list is cleared only when the key is present; since writeToNBT leaves the key
            // out for an empty list, reading such data keeps whatever items the object already
            // held.
            items.clear();
            for (int i = 0; i < nbtList.tagCount(); i++) {
                ItemStack is2 = ItemStack.loadItemStackFromNBT(nbtList.getCompoundTagAt(i));
                items.add(is2);
            }
        }
    }

    @Override
    public void writeToNBT(DataComponent compound) {
        super.writeToNBT(compound);
        inventory.write(compound, new NbtHelper(compound));
        compound.setInteger(questIdKey, this.questId);
        compound.setInteger(lootIdKey, this.lootId);
        if (!items.isEmpty()) {
            NBTTagList listNBT = new NBTTagList();
            for (ItemStack is : items) {
                DataComponent nbt2 = new DataComponent();
                is.writeToNBT(nbt2);
                listNBT.appendTag(nbt2);
            }
            compound.setTag(itemStacksKey, listNBT);
        }
    }

    @Override
    public void onUpdate() {

    }

    @Override
    public boolean isValidSlot(int slotId) {
        return true;
    }

    @Override
    @Nullable
    public Packet2 getDescriptionPacket() {
        DataComponent nbtTag = new DataComponent();
        writeToNBT(nbtTag);
        // Carries the whole NBT with action 0 for the tile at this position.
        return new TileEntityUpdatePacket(xCoord, yCoord, zCoord, 0, nbtTag);
    }

    @Override
    public void onDataPacket(NetworkManager net, TileEntityUpdatePacket pkt) {
        readFromNBT(pkt.getNbt());
    }

    @Override
    public ItemGrid2 getPerks() {
        // Always returns null.
        return null;
    }

    @Override
    public boolean acceptsItem(@Nonnull PlayerEntity2 slot) {
        return true;
    }
}
