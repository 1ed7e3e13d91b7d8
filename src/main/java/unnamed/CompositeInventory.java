/*
 * Presents two inventories as one, numbering the first one's slots first and the second one's
 * after them. Each slot call compares the index with the first inventory's current size and
 * forwards it to the second, shifted down by that size, when it is at or past that size.
 * markDirty, open and close go to both halves in order, usability needs both halves to agree, and
 * the stack limit comes from the first alone.
 */
package unnamed;

public class CompositeInventory implements Inventory
{
	public String name;
	public Inventory firstInventory;
	public Inventory secondInventory;

	public CompositeInventory(String title, Inventory first, Inventory second)
	{
		name = title;

		// A single missing half is replaced by the other, so both fields point at the same
		// inventory and its slots appear twice: with 27 slots the composite reports 54, and slot
		// 30 reaches slot 3 of that same inventory.
		if (first == null)
		{
			first = second;
		}

		if (second == null)
		{
			second = first;
		}

		firstInventory = first;
		secondInventory = second;
	}

	@Override
	public int getSizeInventory()
	{
		return firstInventory.getSizeInventory() + secondInventory.getSizeInventory();
	}

	public boolean containsInventory(Inventory inventory)
	{
		return firstInventory == inventory || secondInventory == inventory;
	}

	@Override
	public String getName()
	{
		// The name falls back from the first half's custom name to the second's, then to the title
		// given at construction.
		return firstInventory.hasCustomName() ? firstInventory.getName() : secondInventory.hasCustomName() ? secondInventory.getName() : name;
	}

	@Override
	public boolean hasCustomName()
	{
		return firstInventory.hasCustomName() || secondInventory.hasCustomName();
	}

	@Override
	public ItemStack getStackInSlot(int slot)
	{
		return slot >= firstInventory.getSizeInventory() ? secondInventory.getStackInSlot(slot - firstInventory.getSizeInventory()) : firstInventory.getStackInSlot(slot);
	}

	@Override
	public ItemStack decrStackSize(int slot, int count)
	{
		return slot >= firstInventory.getSizeInventory() ? secondInventory.decrStackSize(slot - firstInventory.getSizeInventory(), count) : firstInventory.decrStackSize(slot, count);
	}

	@Override
	public ItemStack removeStackFromSlot(int slot)
	{
		return slot >= firstInventory.getSizeInventory() ? secondInventory.removeStackFromSlot(slot - firstInventory.getSizeInventory()) : firstInventory.removeStackFromSlot(slot);
	}

	@Override
	public void setInventorySlotContents(int slot, ItemStack stack)
	{
		if (slot >= firstInventory.getSizeInventory())
		{
			secondInventory.setInventorySlotContents(slot - firstInventory.getSizeInventory(), stack);
		}
		else
		{
			firstInventory.setInventorySlotContents(slot, stack);
		}
	}

	@Override
	public int getInventoryStackLimit()
	{
		return firstInventory.getInventoryStackLimit();
	}

	@Override
	public void markDirty()
	{
		firstInventory.markDirty();
		secondInventory.markDirty();
	}

	@Override
	public boolean isUsableByPlayer(PlayerEntity2 player)
	{
		return firstInventory.isUsableByPlayer(player) && secondInventory.isUsableByPlayer(player);
	}

	@Override
	public void openInventory()
	{
		firstInventory.openInventory();
		secondInventory.openInventory();
	}

	@Override
	public void closeInventory()
	{
		firstInventory.closeInventory();
		secondInventory.closeInventory();
	}

	@Override
	public boolean isItemValidForSlot(int slot, ItemStack stack)
	{
		return true;
	}
}
