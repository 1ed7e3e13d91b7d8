/*
 * A fuel item with a "metro:" registry name; using it sends the given flags to the server in a
 * PacketLevelFlags and reports success.
 */
package unnamed;

public class ActivatableFuelItem extends FuelItem {

  public ActivatableFuelItem(String name, int fuelTime) {
    super(name, fuelTime);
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
