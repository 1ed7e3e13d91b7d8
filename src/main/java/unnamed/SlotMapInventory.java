/*
 * Keeps an inventory of a fixed reported size as a map from slot index to stack, so empty slots
 * take no room and read as null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed-size inventory that keeps only its filled slots, keyed by slot index.
 */
public class SlotMapInventory implements Inventory {
    public final Map<Integer, ItemStack> items = new HashMap<>();
    private final String name;
    private final int size;

    public SlotMapInventory(String name, int size) {
        this.name = name;
        this.size = size;
    }

    @Override
    public int getSizeInventory() {
        return this.size;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        // The index is not checked against size; any index with no entry returns null.
        return this.items.get(slot);
    }

    /** Second name of {@link #getSizeInventory}. */
    public int getSize() {
        return this.getSizeInventory();
    }

    /** Second name of {@link #getStackInSlot}. */
    public ItemStack getStack(int slot) {
        return this.getStackInSlot(slot);
    }

    @Override
    public ItemStack decrStackSize(int slot, int count) {
        ItemStack stack = this.items.get(slot);
        if (stack == null) {
            return null;
        }
        // Taking as many as the stack holds, or more, empties the slot and returns the stack
        // object itself. Otherwise the taken part is split off, so a stack of 10 asked for 3
        // returns 3 and leaves 7.
        if (stack.stackSize <= count) {
            this.items.remove(slot);
            return stack;
        }
        ItemStack split = stack.splitStack(count);
        if (stack.stackSize == 0) {
            this.items.remove(slot);
        }
        return split;
    }

    @Override
    public ItemStack removeStackFromSlot(int slot) {
        return this.items.remove(slot);
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        // Null empties the slot, so the map only ever holds filled slots.
        if (stack == null) {
            this.items.remove(slot);
        } else {
            this.items.put(slot, stack);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean hasCustomName() {
        return true;
    }

    @Override
    public int getInventoryStackLimit() {
        // Reports a limit of 64 per slot; setInventorySlotContents does not enforce it.
        return 64;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean isUsableByPlayer(PlayerEntity2 player) {
        return true;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        return true;
    }
}
