/*
 * Crafting-table screen with a 3x3 grid, a result slot and the player's inventory. Every grid
 * change recomputes the result through the crafting manager. Closing drops the grid's items on the
 * server, and shift-clicks move stacks between fixed index ranges.
 */
package unnamed;

public class WorkbenchContainer extends Container
{
	public InventoryCrafting craftMatrix;
	public Inventory craftResult;
	public World world;
	public int posX;
	public int posY;
	public int posZ;

	public WorkbenchContainer(InventoryPlayer playerInventory, World world, int posX, int posY, int posZ)
	{
		craftMatrix = new InventoryCrafting(this, 3, 3);
		craftResult = new ResultInventory();
		this.world = world;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		// Container slot order: 0 is the result, 1 to 9 the grid, 10 to 36 the player's main slots
		// 9 to 35, and 37 to 45 the hotbar slots 0 to 8.
		addSlotToContainer(new SlotCraftingResult(playerInventory.player, craftMatrix, craftResult, 0, 124, 35));
		int row, column;

		for (row = 0; row < 3; ++row)
		{
			for (column = 0; column < 3; ++column)
			{
				addSlotToContainer(new Slot(craftMatrix, column + row * 3, 30 + column * 18, 17 + row * 18));
			}
		}

		for (row = 0; row < 3; ++row)
		{
			for (column = 0; column < 9; ++column)
			{
				addSlotToContainer(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
			}
		}

		for (row = 0; row < 9; ++row)
		{
			addSlotToContainer(new Slot(playerInventory, row, 8 + row * 18, 142));
		}

		// Fills the result slot for the initial grid right away.
		onCraftMatrixChanged(craftMatrix);
	}

	@Override
	public void onCraftMatrixChanged(Inventory inventory)
	{
		craftResult.setInventorySlotContents(0, CraftingManager.getInstance().findMatchingRecipe(craftMatrix, world));
	}

	@Override
	public void onContainerClosed(PlayerEntity2 player)
	{
		super.onContainerClosed(player);

		if (!world.isRemote)
		{
			for (int slot = 0; slot < 9; ++slot)
			{
				ItemStack stack = craftMatrix.removeStackFromSlot(slot);

				if (stack != null)
				{
					player.dropItemStack(stack, false);
				}
			}
		}
	}

	@Override
	public boolean canInteractWith(PlayerEntity2 player)
	{
		// Usable only while the block is still a crafting table and the player is within squared
		// distance 64 of its centre.
		return !(world.getBlock(posX, posY, posZ) == Blocks.CRAFTING_TABLE) ? false : player.getDistanceSq((double)posX + 0.5D, (double)posY + 0.5D, (double)posZ + 0.5D) <= 64.0D;
	}

	@Override
	public ItemStack transferStackInSlot(PlayerEntity2 player, int index)
	{
		ItemStack original = null;
		Slot slot = inventorySlots.get(index);

		if (slot != null && slot.hasStack())
		{
			ItemStack stack = slot.getStack();
			original = stack.copy();

			if (index == 0)
			{
				// The result goes into the player slots, searching from the end. mergeStackCount
				// then counts what moved so the crafting slot can apply it.
				if (!mergeItemStack(stack, 10, 46, true))
				{
					return null;
				}

				slot.mergeStackCount(stack, original);
			}
			else if (index >= 10 && index < 37)
			{
				if (!mergeItemStack(stack, 37, 46, false))
				{
					return null;
				}
			}
			else if (index >= 37 && index < 46)
			{
				if (!mergeItemStack(stack, 10, 37, false))
				{
					return null;
				}
			}
			else if (!mergeItemStack(stack, 10, 46, false))
			{
				return null;
			}

			if (stack.stackSize == 0)
			{
				slot.putStack(null);
			}
			else
			{
				slot.onSlotChanged();
			}

			// If nothing moved the result is null, so pickup handling, such as using up grid
			// ingredients, runs only after a real transfer.
			if (stack.stackSize == original.stackSize)
			{
				return null;
			}

			slot.onPickupFromSlot(player, stack);
		}

		return original;
	}

	@Override
	public boolean canMergeSlot(ItemStack stack, Slot slot)
	{
		return slot.inventory != craftResult && super.canMergeSlot(stack, slot);
	}
}
