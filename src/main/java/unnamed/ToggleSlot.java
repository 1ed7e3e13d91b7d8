package unnamed;

public class ToggleSlot extends Slot {
  // if this is false don't allow items to be in slot
  public boolean enabled = true;

  public ToggleSlot(Inventory inventory, int index, int x, int y) {
    super(inventory, index, x, y);
  }

  public ToggleSlot(Inventory inventory, int index, int x, int y, boolean enabled) {
    super(inventory, index, x, y);
    this.enabled = enabled;
  }

  @Override
  public boolean isItemValid(ItemStack stack) {
    // Always checks the backing inventory at index 0, whatever this slot's own index is.
    return enabled && inventory.isItemValidForSlot(0, stack);
  }
}
