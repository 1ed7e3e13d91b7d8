/*
 * A single-stack item with 180 uses, tracked through its damage value, plus a fuel time field.
 */
package unnamed;

public class FuelItem extends MetroItem implements ItemProvider {

  public int fuelTime;

  public FuelItem(String name, int fuelTime) {
    super(name);
    setMaxStackSize(1);
    setMaxDamage(180);
    this.fuelTime = fuelTime;
    setCreativeTab(MetrocraftMod.radiationTab);
  }

  public int getRemainingUse(ItemStack stack) {
    // Remaining use is 180 minus damage, so a stack at damage 30 has 150 uses left; this 180 must
    // match setMaxDamage.
    return 180 - stack.getDamage();
  }

  @Override
  public ActionResult createItem(PlayerEntity2 player, ItemStack stack, int flags) {
    return null;
  }

  @Override
  public void removeItem(ItemStack stack) {
  }

  @Override
  public float getProgress(ItemStack stack) {
    return 0;
  }

}
