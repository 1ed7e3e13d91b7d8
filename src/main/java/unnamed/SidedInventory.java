/*
 * Inventory with per-side slot lists and insert and extract checks.
 */
package unnamed;

public interface SidedInventory extends Inventory
{
	int[] getSlotsForFace(int side);

	boolean canInsertItem(int slot, ItemStack stack, int side);

	boolean canExtractItem(int slot, ItemStack stack, int side);
}
