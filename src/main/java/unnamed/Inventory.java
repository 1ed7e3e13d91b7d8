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

	/**
	 * Puts the stack into the first empty slot; the slot's index, or -1 when no slot is empty.
	 */
	default int addItem(ItemStack stack)
	{
		for (int slot = 0; slot < this.getSizeInventory(); slot++)
		{
			if (this.getStackInSlot(slot) == null)
			{
				this.setInventorySlotContents(slot, stack);
				return slot;
			}
		}
		return -1;
	}

	/**
	 * Takes up to count items out of slots[slot] for an array-backed decrStackSize: the whole
	 * stack when it holds no more, else a split; a slot left empty is cleared. Null when empty.
	 */
	static ItemStack splitSlot(ItemStack[] slots, int slot, int count)
	{
		ItemStack stack = slots[slot];
		if (stack == null)
		{
			return null;
		}
		if (stack.stackSize <= count)
		{
			slots[slot] = null;
			return stack;
		}
		ItemStack split = stack.splitStack(count);
		if (stack.stackSize == 0)
		{
			slots[slot] = null;
		}
		return split;
	}
}
