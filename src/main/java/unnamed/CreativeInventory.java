/*
 * An inventory for the creative screen whose slots hold display stacks that are never used up.
 * Taking from a slot hands back a copy and leaves the slot as it was. Only
 * setInventorySlotContents changes a slot. Any player may use it and any stack is accepted in any
 * slot.
 */
package unnamed;

/**
 * The store of the creative mode screen: each slot shows an item, and taking from a slot hands
 * out a copy, so that the store never runs out.
 */
public class CreativeInventory implements Inventory {

    public final ItemStack[] items;

    public CreativeInventory(int size) {
        // Every slot starts empty (null) until filled.
        this.items = new ItemStack[size];
    }

    @Override
    public int getSizeInventory() {
        return this.items.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.items[slot];
    }

    @Override
    public ItemStack decrStackSize(int slot, int count) {
        ItemStack stack = this.items[slot];
        if (stack == null) {
            return null;
        }
        ItemStack taken = stack.copy();
        // The size is the requested count capped at the item's maximum stack size, not at what the
        // slot holds. For example, asking for 64 of an item that stacks to 16 gives 16, even when
        // the slot shows 1.
        taken.stackSize = Math.min(count, stack.getMaxStackSize());
        return taken;
    }

    @Override
    public ItemStack removeStackFromSlot(int slot) {
        // Also a copy, so the slot keeps its stack.
        return this.items[slot] == null ? null : this.items[slot].copy();
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        this.items[slot] = stack;
    }

    @Override
    public String getName() {
        return "container.creative";
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public int getInventoryStackLimit() {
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
