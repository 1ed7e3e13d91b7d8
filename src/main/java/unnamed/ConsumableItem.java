/*
 * Radiation-tab item that stores a damage and a count only for its getters. When createItem runs,
 * it sends the given flags to the network hub as a PacketLevelFlags and reports SUCCESS;
 * removeItem does nothing and progress is always 0.
 */
package unnamed;

public class ConsumableItem extends AbstractWeaponItem {

	private final float damage;
	private final int count;
	
	public ConsumableItem(String name, float damage, int count) {
		super(name);
		addModifier(MetrocraftMod.radiationTab);
		this.setUnlocalizedName("metro:" + name);
		this.damage = damage;
		this.count = count;
	}
	
	@Override
	public ActionResult createItem(PlayerEntity2 player, ItemStack stack, int flags) {
		MetrocraftMod.instance.getNetworkHub().send(new PacketLevelFlags(flags));

		return new ActionResult(ActionResult.Outcome.SUCCESS);
	}

	@Override
	public void removeItem(ItemStack itemStack) {

	}

	@Override
	public float getProgress(ItemStack itemStack) {
		return 0;
	}

	public float getDamage() {
		return damage;
	}

	public int getCount() {
		return count;
	}
	
}
