/*
 * 27-slot inventory that loads from and saves to an NBT tag list, with each entry tagged by its
 * slot index. It can be linked to a chest tile entity that decides who may use it and receives the
 * open and close calls.
 */
package unnamed;

public class InventoryEnderChest extends InventoryBasic
{
	public TileEntityEnderChest tileEntity;

	public InventoryEnderChest()
	{
		super("container.enderchest", false, 27);
	}

	public void setChestTileEntity(TileEntityEnderChest chest)
	{
		tileEntity = chest;
	}

	public void loadInventoryFromNBT(NBTTagList tagList)
	{
		int index;

		// Every slot is cleared first, so slots missing from the list end up empty.
		for (index = 0; index < getSizeInventory(); ++index)
		{
			setInventorySlotContents(index, (ItemStack)null);
		}

		for (index = 0; index < tagList.tagCount(); ++index)
		{
			DataComponent tag = tagList.getCompoundTagAt(index);
			// Masking with 255 reads the byte as 0 to 255; indices beyond the 27 slots are
			// skipped.
			int slot = tag.getByte("Slot") & 255;

			if (slot >= 0 && slot < getSizeInventory())
			{
				setInventorySlotContents(slot, ItemStack.loadItemStackFromNBT(tag));
			}
		}
	}

	public NBTTagList saveInventoryToNBT()
	{
		NBTTagList tagList = new NBTTagList();

		for (int slot = 0; slot < getSizeInventory(); ++slot)
		{
			ItemStack stack = getStackInSlot(slot);

			if (stack != null)
			{
				DataComponent tag = new DataComponent();
				tag.setByte("Slot", (byte)slot);
				stack.writeToNBT(tag);
				tagList.appendTag(tag);
			}
		}

		return tagList;
	}

	@Override
	public boolean isUsableByPlayer(PlayerEntity2 player)
	{
		return tileEntity != null && !tileEntity.canBeUsed(player) ? false : super.isUsableByPlayer(player);
	}

	@Override
	public void openInventory()
	{
		if (tileEntity != null)
		{
			tileEntity.openChest();
		}

		super.openInventory();
	}

	@Override
	public void closeInventory()
	{
		if (tileEntity != null)
		{
			tileEntity.closeChest();
		}

		super.closeInventory();
		// Closing unlinks the chest, so setChestTileEntity must be called again before the next
		// open.
		tileEntity = null;
	}
}
