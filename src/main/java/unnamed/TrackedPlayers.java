/*
 * Singleton list of TrackedPlayer records matched by exact name. merge stores an unseen record as
 * given or updates the stored one in place. When the item reference changes and that player is
 * loaded with a squared distance under 64 (distance under 8) from the local player, the new item
 * is also put into their BRACERS slot.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackedPlayers {
	
	public static final TrackedPlayers INSTANCE = new TrackedPlayers();
	
	private final List<TrackedPlayer> entries = Collections.synchronizedList(new ArrayList<TrackedPlayer>());
	private TrackedPlayers() {}
	
	public void merge(TrackedPlayer other) {
		TrackedPlayer p = findByName(other.getName());
		if(p == null) {
			entries.add(other);
			return;
		}
		p.setHolder(other.getHolder());
		p.setDurability(other.getDurability());
		p.setTimestamp(other.getTimestamp());
		// Compared by reference, so an equal but distinct ItemStack still counts as a change.
		if(other.getItem() != p.getItem()) {
			PlayerEntity2 player = GameClient.getInstance().world.getPlayerByName(p.getName());
			if(player != null && player.distanceSq(GameClient.getInstance().player)<64) {
				player.inventory.setInventorySlotContents(ItemGrid2.EquipSlot.BRACERS.getSlotId(), other.getItem());
			}
		}
		p.setItem(other.getItem());
		p.setState(other.getState());
	}
	
	public TrackedPlayer findByName(String name) {
		// Returns the first entry with an equal name, or null. Only merge adds entries, and it
		// adds only when this returns null, so names stay unique.
		for (TrackedPlayer find : entries) {
			if(find.getName().equals(name)) return find;
		}
		return null;
	}
	
	public TrackedPlayer findFor(PlayerEntity2 player) {
		return findByName(player.getName());
	}
}
