package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Helpers acting on the item a player holds, on the character a player has a menu of open, and
 * on making an entity from its saved data.
 */
public class PlayerHolder {
	/**
	 * The map holds players weakly. A player no longer referenced elsewhere drops out without an
	 * explicit setHolder(player, null).
	 */
	private static final Map<PlayerEntity2, Context2> holders = new WeakHashMap<>();

	/** The character whose menu the player has open, or null. */
	public static Context2 getHolder(PlayerEntity2 player) {
		return holders.get(player);
	}

	/** Records the character whose menu the player opens; null when it is closed. */
	public static void setHolder(PlayerEntity2 player, Context2 holder) {
		// Passing null removes the entry rather than storing null, so getHolder returns null
		// either way.
		if (holder == null) {
			holders.remove(player);
		} else {
			holders.put(player, holder);
		}
	}

	/**
	 * Makes the entity the tag describes (its "id" is the registered entity name) in the world,
	 * loads the tag into it and stands it in the middle of block x, y, z. Null when the id names
	 * no registered entity or the entity cannot be made.
	 */
	public static Entity createEntity(DataComponent tag, int x, int y, int z, World world) {
		String id = tag.getString("id");
		// This scans every registered class and takes the first whose name equals the id and which
		// is an entity.
		for (Map.Entry<Class<?>, String> entry : EntityRegistry.classToName.entrySet()) {
			if (entry.getValue().equals(id) && Entity.class.isAssignableFrom(entry.getKey())) {
				try {
					// The class must have a public constructor that takes only a World.
					Entity entity = (Entity) entry.getKey().getConstructor(World.class).newInstance(world);
					entity.readFromNBT(tag);
					// Adding 0.5 puts the entity in the middle of the block. For example, block
					// 10, 64, -3 gives 10.5, 64, -2.5.
					entity.setPosition(x + 0.5D, y, z + 0.5D);
					return entity;
				} catch (ReflectiveOperationException e) {
					// A failure here ends the search without trying any other class.
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Wears the held item by the amount: a damageable item takes damage, any other loses that many
	 * from its stack. An emptied stack leaves the slot.
	 */
	public static void damageHeldItem(int amount, PlayerEntity2 player) {
		ItemStack held = player.inventory.getCurrentItem();
		if (held == null) {
			return;
		}
		// Damaging the item may itself use the stack up. The check below covers both branches.
		if (held.isItemStackDamageable()) {
			held.damageItem(amount, player);
		} else {
			held.stackSize -= amount;
		}
		// A stack at zero or below is removed from the selected hotbar slot.
		if (held.stackSize <= 0) {
			player.inventory.mainInventory[player.inventory.currentItem] = null;
		}
	}
}
