package unnamed;

/**
 * Helpers acting on the item a player holds.
 */
public class PlayerHolder {

	/**
	 * Wears the held item by the amount: a damageable item takes damage, any other loses that many
	 * from its stack. An emptied stack leaves the slot.
	 */
	public static void damageHeldItem(int amount, PlayerEntity2 player) {
		ItemStack held = player.inventory.getCurrentItem();
		if (held == null) {
			return;
		}
		if (held.isItemStackDamageable()) {
			held.damageItem(amount, player);
		} else {
			held.stackSize -= amount;
		}
		if (held.stackSize <= 0) {
			player.inventory.mainInventory[player.inventory.currentItem] = null;
		}
	}
}
