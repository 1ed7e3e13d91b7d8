/*
 * Holds a single piece of one armor type: cloth items pass when the equipment state accepts them
 * and their type matches, and block items fit only the type 0 slot.
 */
package unnamed;

class ArmorSlot extends Slot {
  int armorType;
  PlayerEquipment state;

  public ArmorSlot(PlayerEquipment state, Inventory inventory, int index, int x, int y, int armorType) {
    super(inventory, index, x, y);
    this.armorType = armorType;
    this.state = state;
  }

  @Override
  public int getSlotStackLimit() {
    return 1;
  }

  @Override
  public IIcon getBackgroundTexture() {
    return ItemCloth.getIcon(armorType);
  }

  @Override
  public boolean isItemValid(ItemStack stack) {
    if (stack.getItem() instanceof ItemCloth && state.isValidArmor(stack)) {
      return ((ItemCloth)stack.getItem()).armorType == armorType;
    }
    if (stack.getItem() instanceof ItemBlock) {
      return armorType == 0;
    }
    return false;
  }
}
