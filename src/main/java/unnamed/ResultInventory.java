/*
 * Single-slot inventory: every index refers to the one slot, and no change notifies anyone.
 */
package unnamed;

public class ResultInventory implements Inventory
{
	public ItemStack[] slot = new ItemStack[1];

	@Override
	public int getSizeInventory()
	{
		return 1;
	}

	@Override
	public ItemStack getStackInSlot(int index)
	{
		// Any index, even one out of range, reads slot 0.
		return slot[0];
	}

	@Override
	public String getName()
	{
		return "Result";
	}

	@Override
	public boolean hasCustomName()
	{
		return false;
	}

	@Override
	public ItemStack decrStackSize(int index, int count)
	{
		// The count is ignored and the whole stack is taken, so a result can't be taken in part.
		if (slot[0] != null)
		{
			ItemStack stack = slot[0];
			slot[0] = null;
			return stack;
		}
		else
		{
			return null;
		}
	}

	@Override
	public ItemStack removeStackFromSlot(int index)
	{
		if (slot[0] != null)
		{
			ItemStack stack = slot[0];
			slot[0] = null;
			return stack;
		}
		else
		{
			return null;
		}
	}

	@Override
	public void setInventorySlotContents(int index, ItemStack stack)
	{
		// Stores the stack as given, with no clamp to the stack limit.
		slot[0] = stack;
	}

	@Override
	public int getInventoryStackLimit()
	{
		return 1000000;
	}

	@Override
	public void markDirty() {}

	@Override
	public boolean isUsableByPlayer(PlayerEntity2 player)
	{
		return true;
	}

	@Override
	public void openInventory() {}

	@Override
	public void closeInventory() {}

	@Override
	public boolean isItemValidForSlot(int index, ItemStack stack)
	{
		return true;
	}
}
