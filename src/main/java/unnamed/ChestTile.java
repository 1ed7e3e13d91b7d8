/*
 * Keeps, for one owner, a list of SimpleContainer pages per chest variant, and converts that whole
 * map to and from a compound tag. getState creates a variant's State the first time it is asked
 * for. readNbt rebuilds the map from a "Chests" list, where each entry holds "Variant" and
 * "Pages", and each page holds "Size" and slot-tagged "Items". writeNbt emits the same layout, so
 * the two methods must change together. Both keep the order of pages within a variant.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A player's stored chests, kept with the rest of the player's data: per chest variant a state
 * holding its inventories, one for each page that the chest menu opens by index.
 */
public class ChestTile implements Window {

    /** One chest variant: its inventories in page order. */
    public static class State {
        /**
         * The position of a page in this list is its page number, and readNbt appends pages in
         * their saved order.
         */
        public final List<SimpleContainer> inventories = new ArrayList<>();
    }

    public final PlayerData2 owner;
    public final Map<Integer, State> states = new HashMap<>();

    public ChestTile(PlayerData2 owner) {
        this.owner = owner;
    }

    /** The state of this variant, new and empty the first time it is asked for. */
    public State getState(int variant) {
        // computeIfAbsent stores the new State, so just asking for a variant adds it to states,
        // and writeNbt then saves it even when it has no pages.
        return this.states.computeIfAbsent(variant, v -> new State());
    }

    public void readNbt(DataComponent nbt) {
        // Clearing first makes the read replace what was held; without it, the loaded pages would
        // be appended after the existing ones.
        this.states.clear();
        NBTTagList chests = nbt.getList("Chests", 10);
        for (int i = 0; i < chests.size(); ++i) {
            DataComponent chestNbt = chests.getCompound(i);
            // Two saved entries with the same Variant end up in one State, with the second entry's
            // pages appended after the first's.
            State state = this.getState(chestNbt.getInt("Variant"));
            NBTTagList pages = chestNbt.getList("Pages", 10);
            for (int p = 0; p < pages.size(); ++p) {
                DataComponent pageNbt = pages.getCompound(p);
                // A page gets the capacity it was saved with, not a fixed size.
                SimpleContainer page = new SimpleContainer(pageNbt.getInt("Size"));
                NBTTagList items = pageNbt.getList("Items", 10);
                for (int s = 0; s < items.size(); ++s) {
                    DataComponent itemNbt = items.getCompound(s);
                    int slot = itemNbt.getInt("Slot");
                    // Slots outside 0 to Size-1 are dropped quietly; for example, with Size 27 an
                    // item saved at Slot 30 is skipped.
                    if (slot >= 0 && slot < page.getSizeInventory()) {
                        page.setInventorySlotContents(slot, ItemStack.loadItemStackFromNBT(itemNbt));
                    }
                }
                state.inventories.add(page);
            }
        }
    }

    /**
     * Only non-null stacks are written, so empty slots are absent from "Items" and only "Size"
     * records them.
     */
    public void writeNbt(DataComponent nbt) {
        NBTTagList chests = new NBTTagList();
        for (Map.Entry<Integer, State> entry : this.states.entrySet()) {
            DataComponent chestNbt = new DataComponent();
            chestNbt.setInt("Variant", entry.getKey());
            NBTTagList pages = new NBTTagList();
            for (SimpleContainer page : entry.getValue().inventories) {
                DataComponent pageNbt = new DataComponent();
                pageNbt.setInt("Size", page.getSizeInventory());
                NBTTagList items = new NBTTagList();
                for (int slot = 0; slot < page.getSizeInventory(); ++slot) {
                    ItemStack stack = page.getStackInSlot(slot);
                    if (stack != null) {
                        DataComponent itemNbt = stack.writeToNBT(new DataComponent());
                        // Slot goes into the same compound as the item's own fields, which readNbt
                        // later passes whole to loadItemStackFromNBT.
                        itemNbt.setInt("Slot", slot);
                        items.add(itemNbt);
                    }
                }
                pageNbt.setTag("Items", items);
                pages.add(pageNbt);
            }
            chestNbt.setTag("Pages", pages);
            chests.add(chestNbt);
        }
        // Variants come out in HashMap order, which is unspecified; readNbt does not depend on
        // that order.
        nbt.setTag("Chests", chests);
    }
}
