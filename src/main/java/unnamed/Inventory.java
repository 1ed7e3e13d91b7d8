package unnamed;

/**
 * A fixed number of indexed stack slots; a null stack means an empty slot.
 */
public interface Inventory
{
	int getSizeInventory();

	ItemStack getStackInSlot(int slot);

	ItemStack decrStackSize(int slot, int count);

	public ItemStack removeStackFromSlot(int slot);

	void setInventorySlotContents(int slot, ItemStack stack);

	String getName();

	boolean hasCustomName();

	int getInventoryStackLimit();

	void markDirty();

	boolean isUsableByPlayer(PlayerEntity2 player);

	void openInventory();

	void closeInventory();

	boolean isItemValidForSlot(int slot, ItemStack stack);
}
