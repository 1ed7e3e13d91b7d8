/*
 * A SimpleItem2 registered under "metro:" that sends the given flags in a PacketLevelFlags on use
 * and reports success; it also holds a multiplier set at construction.
 */
package unnamed;

public class SimpleActivatableItem extends SimpleItem2 {
  private final float multiplier;

  public SimpleActivatableItem(String name, float multiplier) {
    super(name);
    this.multiplier = multiplier;
    setRegistryName("metro:" + name);
  }

  @Override
  public ActionResult createItem(PlayerEntity2 player, ItemStack stack, int flags) {
    MetrocraftMod.instance.getNetworkHub().send(new PacketLevelFlags(flags));
    return new ActionResult(ActionResult.Outcome.SUCCESS);
  }

  @Override
  public void removeItem(ItemStack stack) {
  }

  @Override
  public float getProgress(ItemStack stack) {
    return 0;
  }
}
