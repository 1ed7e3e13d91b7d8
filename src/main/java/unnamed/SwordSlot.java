/*
 * One-item slot that leaves the accept check to the equipment state's isValidWeapon.
 */
package unnamed;

class SwordSlot extends Slot {
  PlayerEquipment state;

  public SwordSlot(PlayerEquipment state, Inventory inventory, int index, int x, int y) {
    super(inventory, index, x, y);
    this.state = state;
  }

  @Override
  public int getSlotStackLimit() {
    return 1;
  }

  @Override
  public boolean isItemValid(ItemStack stack) {
    return state.isValidWeapon(stack);
  }
}
