/*
 * Output-only slot: isItemValid refuses every stack, so nothing can be placed here.
 */
package unnamed;

class TakeSlot extends Slot {
  public TakeSlot(Inventory inventory, int index, int x, int y) {
    super(inventory, index, x, y);
  }

  /**
   * Lowers the given stack's count by one, only when both it and this slot's stack exist and share
   * an item.
   */
  public void consumeOne(ItemStack stack) {
    if (stack == null) return;
    if (getStack() == null) return;
    if (stack.getItem() != getStack().getItem()) return;

    stack.stackSize--;
  }

  @Override
  public int getSlotStackLimit() {
    return 64;
  }

  @Override
  public boolean isItemValid(ItemStack stack) {
    return false;
  }
}
