/*
 * One slot of an inventory at a screen position. Reads and writes go to the inventory at
 * slotNumber. putStack and pickups then call onSlotChanged, which calls the inventory's markDirty.
 * onCrafting and onCraftedItem do nothing here and are overridden by output slots.
 */
package unnamed;

public class Slot
{
	public int slotNumber;
	public Inventory inventory;
	public int pendingCount;
	public int xPos;
	public int yPos;
	public IIcon backgroundTexture;
	public ResourceLocation slotTexture;

	public Slot(Inventory inventory, int slotNumber, int xPos, int yPos)
	{
		backgroundTexture = null;
		this.inventory = inventory;
		this.slotNumber = slotNumber;
		this.xPos = xPos;
		this.yPos = yPos;
	}

	/**
	 * Reports how many items left a stack during a move: an original of 5 and a current of 2 of
	 * the same item pass 3 to onCrafting. Nothing is reported when either stack is null, the items
	 * differ or no items left.
	 */
	public void mergeStackCount(ItemStack current, ItemStack original)
	{
		if (current != null && original != null)
		{
			if (current.getItem() == original.getItem())
			{
				int difference = original.stackSize - current.stackSize;

				if (difference > 0)
				{
					onCrafting(current, difference);
				}
			}
		}
	}

	public void onCrafting(ItemStack stack, int amount) {}

	public void onCraftedItem(ItemStack stack) {}

	public void onPickupFromSlot(PlayerEntity2 player, ItemStack stack)
	{
		onSlotChanged();
	}

	public boolean isItemValid(ItemStack stack)
	{
		return true;
	}

	public ItemStack getStack()
	{
		return inventory.getStackInSlot(slotNumber);
	}

	public boolean hasStack()
	{
		return getStack() != null;
	}

	public void putStack(ItemStack stack)
	{
		inventory.setInventorySlotContents(slotNumber, stack);
		onSlotChanged();
	}

	public void onSlotChanged()
	{
		inventory.markDirty();
	}

	public int getSlotStackLimit()
	{
		return inventory.getInventoryStackLimit();
	}

	public ItemStack decrStackSize(int count)
	{
		return inventory.decrStackSize(slotNumber, count);
	}

	public boolean isHere(Inventory other, int slot)
	{
		return other == inventory && slot == slotNumber;
	}

	public boolean canTakeStack(PlayerEntity2 player)
	{
		return true;
	}

	public IIcon getBackgroundTexture()
	{
		return backgroundTexture;
	}

	public boolean isEnabled()
	{
		return true;
	}

	public void setBackgroundTexture(IIcon icon)
	{
		backgroundTexture = icon;
	}

	public void setSlotTexture(ResourceLocation texture)
	{
		slotTexture = texture;
	}

	public ResourceLocation getSlotTexture()
	{
		// Falls back to the shared slot background when no texture was set.
		return slotTexture == null ? Textures.slotBackground : slotTexture;
	}

	public int getSlotIndex()
	{
		return slotNumber;
	}
}
