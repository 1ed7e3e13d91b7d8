/*
 * Trading inventory with two input slots (0 and 1) and an output slot (2). updateOutput runs when
 * an input changes through setInventorySlotContents or decrStackSize, and on markDirty or
 * setRecipeIndex. It looks up the merchant's recipe for the inputs, remembers it as the current
 * recipe and puts a copy of its sold stack in slot 2. Writing slot 2 is not an input change, so
 * updateOutput does not recurse.
 */
package unnamed;

public class MerchantInventory implements Inventory
{
	public IMerchant merchant;
	public ItemStack[] stackList = new ItemStack[3];
	public PlayerEntity2 player;
	public MerchantRecipe currentRecipe;
	public int recipeIndex;

	public MerchantInventory(PlayerEntity2 player, IMerchant merchant)
	{
		this.player = player;
		this.merchant = merchant;
	}

	@Override
	public int getSizeInventory()
	{
		return stackList.length;
	}

	@Override
	public ItemStack getStackInSlot(int slot)
	{
		return stackList[slot];
	}

	@Override
	public ItemStack decrStackSize(int slot, int count)
	{
		if (stackList[slot] != null)
		{
			ItemStack removed;

			// The output slot gives up its whole stack whatever count is asked, and the output is
			// not recomputed.
			if (slot == 2)
			{
				removed = stackList[slot];
				stackList[slot] = null;
				return removed;
			}
			else if (stackList[slot].stackSize <= count)
			{
				removed = stackList[slot];
				stackList[slot] = null;

				if (isInputSlot(slot))
				{
					updateOutput();
				}

				return removed;
			}
			else
			{
				removed = stackList[slot].splitStack(count);

				if (stackList[slot].stackSize == 0)
				{
					stackList[slot] = null;
				}

				if (isInputSlot(slot))
				{
					updateOutput();
				}

				return removed;
			}
		}
		else
		{
			return null;
		}
	}

	public boolean isInputSlot(int slot)
	{
		return slot == 0 || slot == 1;
	}

	@Override
	public ItemStack removeStackFromSlot(int slot)
	{
		if (stackList[slot] != null)
		{
			ItemStack stack = stackList[slot];
			stackList[slot] = null;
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
		stackList[slot] = stack;

		if (stack != null && stack.stackSize > getInventoryStackLimit())
		{
			stack.stackSize = getInventoryStackLimit();
		}

		if (isInputSlot(slot))
		{
			updateOutput();
		}
	}

	@Override
	public String getName()
	{
		return "mob.villager";
	}

	@Override
	public boolean hasCustomName()
	{
		return false;
	}

	@Override
	public int getInventoryStackLimit()
	{
		return 1000000;
	}

	@Override
	public boolean isUsableByPlayer(PlayerEntity2 player)
	{
		return merchant.getCustomer() == player;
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

	@Override
	public void markDirty()
	{
		updateOutput();
	}

	public void updateOutput()
	{
		// The current recipe is cleared first, so it is null whenever no usable recipe matched.
		currentRecipe = null;
		ItemStack firstInput = stackList[0];
		ItemStack secondInput = stackList[1];

		// An empty first slot lets the second input stand in as the first one.
		if (firstInput == null)
		{
			firstInput = secondInput;
			secondInput = null;
		}

		if (firstInput == null)
		{
			setInventorySlotContents(2, (ItemStack)null);
		}
		else
		{
			MerchantRecipeList recipes = merchant.getRecipes(player);
			MerchantRecipe recipe;

			// With no recipe list from the merchant, slot 2 keeps what it held.
			if (recipes != null)
			{
				recipe = recipes.findRecipe(firstInput, secondInput, recipeIndex);

				// A used-up recipe counts as no match; with two inputs the lookup is retried with
				// their order swapped.
				if (recipe != null && !recipe.isUsedUp())
				{
					currentRecipe = recipe;
					setInventorySlotContents(2, recipe.getSell().copy());
				}
				else if (secondInput != null)
				{
					recipe = recipes.findRecipe(secondInput, firstInput, recipeIndex);

					if (recipe != null && !recipe.isUsedUp())
					{
						currentRecipe = recipe;
						setInventorySlotContents(2, recipe.getSell().copy());
					}
					else
					{
						setInventorySlotContents(2, (ItemStack)null);
					}
				}
				else
				{
					setInventorySlotContents(2, (ItemStack)null);
				}
			}
		}

		// The merchant is told about slot 2 after every recomputation, even when it is unchanged.
		merchant.onSellItemChanged(getStackInSlot(2));
	}

	public MerchantRecipe getCurrentRecipe()
	{
		return currentRecipe;
	}

	public void setRecipeIndex(int index)
	{
		recipeIndex = index;
		updateOutput();
	}
}
