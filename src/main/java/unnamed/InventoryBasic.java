/*
 * Fixed-size, array-backed inventory that tells registered InventoryChangedListener objects about
 * changes. decrStackSize and setInventorySlotContents both end in markDirty, which calls each
 * listener in registration order with this inventory. removeStackFromSlot clears a slot without
 * notifying anyone, and the slot count is fixed at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InventoryBasic implements Inventory
{
	public String inventoryTitle;
	public int slotsCount;
	public ItemStack[] inventoryContents;
	public List changeListeners;
	public boolean customName;

	public InventoryBasic(String title, boolean hasCustomName, int size)
	{
		inventoryTitle = title;
		customName = hasCustomName;
		slotsCount = size;
		inventoryContents = new ItemStack[size];
	}

	public void addInventoryChangedListener(InventoryChangedListener listener)
	{
		// The listener list exists only after the first registration, so markDirty treats null as
		// having no listeners.
		if (changeListeners == null)
		{
			changeListeners = new ArrayList();
		}

		changeListeners.add(listener);
	}

	public void removeInventoryChangedListener(InventoryChangedListener listener)
	{
		changeListeners.remove(listener);
	}

	@Override
	public ItemStack getStackInSlot(int slot)
	{
		// Unlike the other slot methods, an out-of-range index yields null here instead of an
		// array exception.
		return slot >= 0 && slot < inventoryContents.length ? inventoryContents[slot] : null;
	}

	@Override
	public ItemStack decrStackSize(int slot, int count)
	{
		if (inventoryContents[slot] != null)
		{
			ItemStack removed;

			// Example: a slot with 10 items and count 4 returns a split of 4 and keeps 6; a count
			// of 10 or more returns the whole stack and empties the slot.
			if (inventoryContents[slot].stackSize <= count)
			{
				removed = inventoryContents[slot];
				inventoryContents[slot] = null;
				markDirty();
				return removed;
			}
			else
			{
				removed = inventoryContents[slot].splitStack(count);

				if (inventoryContents[slot].stackSize == 0)
				{
					inventoryContents[slot] = null;
				}

				markDirty();
				return removed;
			}
		}
		else
		{
			return null;
		}
	}

	@Override
	public ItemStack removeStackFromSlot(int slot)
	{
		if (inventoryContents[slot] != null)
		{
			ItemStack stack = inventoryContents[slot];
			inventoryContents[slot] = null;
			return stack;
		}
		else
		{
			return null;
		}
	}

	@Override
	public void setInventorySlotContents(int slot, ItemStack stack)
	{
		inventoryContents[slot] = stack;

		// The stored stack itself is clamped, so the caller's object is changed too when it
		// exceeds the limit of 1000000.
		if (stack != null && stack.stackSize > getInventoryStackLimit())
		{
			stack.stackSize = getInventoryStackLimit();
		}

		markDirty();
	}

	@Override
	public int getSizeInventory()
	{
		return slotsCount;
	}

	@Override
	public String getName()
	{
		return inventoryTitle;
	}

	@Override
	public boolean hasCustomName()
	{
		return customName;
	}

	/**
	 * Renaming also marks the name as custom.
	 */
	public void setCustomName(String title)
	{
		customName = true;
		inventoryTitle = title;
	}

	@Override
	public int getInventoryStackLimit()
	{
		return 1000000;
	}

	@Override
	public void markDirty()
	{
		if (changeListeners != null)
		{
			Iterator iterator = changeListeners.iterator();

			while (iterator.hasNext())
			{
				InventoryChangedListener listener = (InventoryChangedListener)iterator.next();
				listener.onInventoryChanged(this);
			}
		}
	}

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
	public boolean isItemValidForSlot(int slot, ItemStack stack)
	{
		return true;
	}
}
