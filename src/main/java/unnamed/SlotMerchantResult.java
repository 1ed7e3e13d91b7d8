/*
 * Output slot of a trade. Taking from it counts the traded amount. Picking up the result pays for
 * the current recipe by taking its buy amounts from the input stacks, trying the inputs in both
 * orders. A successful trade is reported to the merchant and the inputs are written back, which
 * makes the merchant inventory recompute its output.
 */
package unnamed;

public class SlotMerchantResult extends Slot
{
	public MerchantInventory merchantInventory;
	public PlayerEntity2 player;
	public int amountCrafted;
	public IMerchant merchant;

	public SlotMerchantResult(PlayerEntity2 player, IMerchant merchant, MerchantInventory merchantInventory, int slot, int xPos, int yPos)
	{
		super(merchantInventory, slot, xPos, yPos);
		this.player = player;
		this.merchant = merchant;
		this.merchantInventory = merchantInventory;
	}

	@Override
	public boolean isItemValid(ItemStack stack)
	{
		return false;
	}

	/**
	 * Takes up to the given amount from this slot, counting it towards the traded amount.
	 */
	@Override
	public ItemStack decrStackSize(int count)
	{
		if (hasStack())
		{
			amountCrafted += Math.min(count, getStack().stackSize);
		}

		return super.decrStackSize(count);
	}

	/**
	 * Adds to the traded amount, then runs onCraftedItem for the output stack.
	 */
	@Override
	public void onCrafting(ItemStack stack, int amount)
	{
		amountCrafted += amount;
		onCraftedItem(stack);
	}

	/**
	 * Applies the traded amount to the output stack.
	 */
	@Override
	public void onCraftedItem(ItemStack stack)
	{
		stack.onCrafting(player.world, player, amountCrafted);
		amountCrafted = 0;
	}

	/**
	 * Called when the player picks up an item from an inventory slot
	 */
	@Override
	public void onPickupFromSlot(PlayerEntity2 entityPlayer, ItemStack stack)
	{
		onCraftedItem(stack);
		MerchantRecipe recipe = merchantInventory.getCurrentRecipe();

		if (recipe != null)
		{
			ItemStack firstInput = merchantInventory.getStackInSlot(0);
			ItemStack secondInput = merchantInventory.getStackInSlot(1);

			// The swapped order is tried only when the first order fails; tryTrade changes stacks
			// only when it returns true.
			if (tryTrade(recipe, firstInput, secondInput) || tryTrade(recipe, secondInput, firstInput))
			{
				merchant.useRecipe(recipe);

				// Stacks counted down to zero or below are written back as empty slots.
				if (firstInput != null && firstInput.stackSize <= 0)
				{
					firstInput = null;
				}

				if (secondInput != null && secondInput.stackSize <= 0)
				{
					secondInput = null;
				}

				merchantInventory.setInventorySlotContents(0, firstInput);
				merchantInventory.setInventorySlotContents(1, secondInput);
			}
		}
	}

	public boolean tryTrade(MerchantRecipe recipe, ItemStack firstInput, ItemStack secondInput)
	{
		ItemStack buy = recipe.getBuy();
		ItemStack buyB = recipe.getBuyB();

		// Only the items are compared, not the counts. A one-item recipe needs the second input to
		// be empty, and a two-item recipe needs it to match the second buy item.
		if (firstInput != null && firstInput.getItem() == buy.getItem())
		{
			if (buyB != null && secondInput != null && buyB.getItem() == secondInput.getItem())
			{
				firstInput.stackSize -= buy.stackSize;
				secondInput.stackSize -= buyB.stackSize;
				return true;
			}

			if (buyB == null && secondInput == null)
			{
				firstInput.stackSize -= buy.stackSize;
				return true;
			}
		}

		return false;
	}
}
