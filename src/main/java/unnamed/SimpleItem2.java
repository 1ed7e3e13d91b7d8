/*
 * Base usable item that stacks to 10 in the radiation tab; its use returns null, removal does
 * nothing, and progress is always 0.
 */
package unnamed;

public class SimpleItem2 extends MetroItem implements ItemProvider {

  public SimpleItem2(String name) {
    super(name);
    setMaxStackSize(10);
    setCreativeTab(MetrocraftMod.radiationTab);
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
