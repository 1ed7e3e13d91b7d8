/*
 * Accepts a stack whose item matches any output of the trade state's inventory; for items with
 * subtypes the metadata must match too. Holds up to 64.
 */
package unnamed;

class CurrencySlot2 extends Slot {
  TradeState state;

  public CurrencySlot2(TradeState state, Inventory inventory, int index, int x, int y) {
    super(inventory, index, x, y);
    this.state = state;
  }

  @Override
  public int getSlotStackLimit() {
    return 64;
  }

  @Override
  public boolean isItemValid(ItemStack stack) {
    Item item = stack.getItem();

    for (ItemStack stack1 : state.inventory.outputs.values()) {
      if (item == stack1.getItem()) {
        if (!stack.hasSubtypes() || stack.getMetadata() == stack1.getMetadata()) {
          return true;
        }
      }
    }
    return false;
  }
}
