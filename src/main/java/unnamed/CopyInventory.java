/*
 * Array-backed inventory that runs stacks through copy calls both when storing and when reading,
 * and reports each store to the owning SimpleMenu through onCraftMatrixChanged.
 */
package unnamed;

public class CopyInventory implements Inventory {
  public String name;
  public int size;
  public ItemStack[] slots;
  public SimpleMenu menu;

  public CopyInventory(String name, int size, SimpleMenu menu) {
    this.menu = menu;
    this.name = name;
    this.size = size;
    this.slots = new ItemStack[size];
  }

  @Override
  public ItemStack getStackInSlot(int index) {
    ItemStack stack = slots[index];
    if (stack == null) {
      return null;
    }
    return ItemStack.copy(stack);
  }

  /**
   * Returns ItemStack.copy of the slot whatever the amount, and leaves the array entry unchanged.
   */
  @Override
  public ItemStack decrStackSize(int index, int amount) {
    if (slots[index] != null) {
      return ItemStack.copy(slots[index]);
    }
    return null;
  }

  /**
   * A null stack leaves the previous contents in place but still triggers markDirty.
   */
  @Override
  public void setInventorySlotContents(int index, ItemStack stack)
  {
    if (stack != null) {
      slots[index] = stack.copy();
    }
    markDirty();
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
    return true;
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
