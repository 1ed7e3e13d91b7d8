/*
 * Callback run by InventoryBasic.markDirty, receiving the changed inventory.
 */
package unnamed;

public interface InventoryChangedListener
{
	void onInventoryChanged(InventoryBasic inventory);
}
