/*
 * A 1-by-1 food item registered under "items:" plus its name, which keeps the sound event for its
 * use. Using it sends the given flags to the server in a PacketLevelFlags and reports success.
 */
package unnamed;

public class FoodItem extends MetroItem implements ItemProvider {
  /**
   * The only constructor always replaces this FOOD_USE default with its argument.
   */
  private SoundEvent useType = SoundEvent.FOOD_USE;

  public FoodItem(String name, SoundEvent useType) {
    super(name);
    setRegistryName("items:" + getName());
    setSize(1, 1);
    setCreativeTab(MetrocraftMod.metrocraftTab);
    this.useType = useType;
  }

  public SoundEvent getUseType() {
    return this.useType;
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
