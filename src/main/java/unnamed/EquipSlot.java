/*
 * Single-item equipment slot: a stack passes first when InstanceHolder.instance accepts a
 * ModelSlotEffect for it and this armor type; otherwise cloth must match the type and blocks fit
 * only type 0.
 */
package unnamed;

class EquipSlot extends Slot {
  int armorType;

  EquipSlot(Inventory inventory, int index, int x, int y, int armorType) {
    super(inventory, index, x, y);
    this.armorType = armorType;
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
    if (InstanceHolder.instance.accepts(new ModelSlotEffect(stack, armorType))) {
      return true;
    }

    if (stack.getItem() instanceof ItemCloth) {
      return ((ItemCloth)stack.getItem()).armorType == armorType;
    }
    else if (stack.getItem() instanceof ItemBlock) {
      return armorType == 0;
    }

    return false;
  }
}
