/*
 * Accepts only stacks matching the output set through ChestMenu.setOutput, by item and, for items
 * with subtypes, metadata; with no output set it accepts nothing.
 */
package unnamed;

public class ResultSlot extends Slot {
  public ItemStack output;

  public ResultSlot(ChestMenu menu, Inventory inventory, int index, int x, int y) {
    super(inventory, index, x, y);
  }

  @Override
  public int getSlotStackLimit() {
    return 64;
  }

  @Override
  public boolean isItemValid(ItemStack stack) {
    if (output == null) {
      return false;
    }
    if (output.getItem() == stack.getItem()) {
      if (!output.hasSubtypes() || output.getMetadata() == stack.getMetadata()) {
        return true;
      }
    }
    return false;
  }
}
