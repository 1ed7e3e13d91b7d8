/*
 * Fixed-size inventory that stores the caller's stack objects directly in an array, with a
 * per-slot limit of one million. markDirty forwards to the owning menu's onCraftMatrixChanged.
 */
package unnamed;

public class SimpleInventory implements Inventory {
  public String name;
  public int size;
  public ItemStack[] slots;
  public Container menu;

  public SimpleInventory(String name, int size, Container menu) {
    this.menu = menu;
    this.name = name;
    this.size = size;
    this.slots = new ItemStack[size];
  }

  @Override
  public ItemStack getStackInSlot(int index) {
    return slots[index];
  }

  /**
   * Takes the whole stack when amount covers it, e.g. 5 items with amount 8 empties the slot and
   * returns all 5; otherwise splits off amount and clears the slot if the split leaves nothing.
   */
  @Override
  public ItemStack decrStackSize(int index, int amount) {
    if (slots[index] != null) {
      if (slots[index].stackSize <= amount) {
        ItemStack itemstack = slots[index];
        slots[index] = null;
        return itemstack;
      }
      else {
        ItemStack returnStack = slots[index].splitStack(amount);

        if (slots[index].stackSize == 0)
        {
          slots[index] = null;
        }

        return returnStack;
      }
    }
    else {
      return null;
    }
  }

  /**
   * Stores the caller's object and then clamps its count in place, so a stack of 2,000,000 becomes
   * 1,000,000 for both the slot and the caller.
   */
  @Override
  public void setInventorySlotContents(int index, ItemStack stack)
  {
    slots[index] = stack;
    if (stack != null && stack.stackSize > getInventoryStackLimit()) {
      stack.stackSize = getInventoryStackLimit();
    }
  }

  @Override
  public int getSizeInventory() {
    return size;
  }

  @Override
  public int getInventoryStackLimit() {
    return 1000000;
  }

  @Override
  public boolean isUsableByPlayer(PlayerEntity2 player) {
    return false;
  }

  @Override
  public void openInventory() {}
  @Override
  public void closeInventory() {}
  @Override
  public ItemStack removeStackFromSlot(int index) {
    return null;
  }

  @Override
  public boolean isItemValidForSlot(int index, ItemStack stack) {
    return true;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean hasCustomName() {
    return true;
  }

  @Override
  public void markDirty() {
    menu.onCraftMatrixChanged(this);
  }
}
