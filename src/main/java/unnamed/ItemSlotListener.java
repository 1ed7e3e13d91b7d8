/*
 * Callback for ItemSlot changes, with one method each for added, removed and updated slots.
 */
package unnamed;

public interface ItemSlotListener {
	void onSlotAdded(final ItemSlot p0);
	
	void onSlotRemoved(final ItemSlot p0);
	
	void onSlotUpdated(final ItemSlot p0);
}
