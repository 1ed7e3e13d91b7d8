/*
 * Output slot of a crafting grid. Taking from it adds to amountCrafted, which onCraftedItem
 * applies to the stack before resetting it to zero and awarding stats by item. Picking up the
 * result fires the crafting event and runs onCraftedItem. It then uses up one item from each
 * filled grid slot and places, returns or drops any container item the ingredient leaves.
 */
package unnamed;

public class SlotCraftingResult extends Slot
{
	public Inventory craftMatrix;
	public PlayerEntity2 player;
	public int amountCrafted;

	public SlotCraftingResult(PlayerEntity2 player, Inventory craftMatrix, Inventory resultInventory, int slot, int xPos, int yPos)
	{
		super(resultInventory, slot, xPos, yPos);
		this.player = player;
		this.craftMatrix = craftMatrix;
	}

	@Override
	public boolean isItemValid(ItemStack stack)
	{
		return false;
	}

	/**
	 * Takes up to the given amount from this slot, counting it towards the crafted amount.
	 */
	@Override
	public ItemStack decrStackSize(int count)
	{
		if (hasStack())
		{
			// Counts at most what the slot holds: asking for 64 from a stack of 4 counts 4.
			amountCrafted += Math.min(count, getStack().stackSize);
		}

		return super.decrStackSize(count);
	}

	/**
	 * Adds to the crafted amount, then runs onCraftedItem for the output stack.
	 */
	@Override
	public void onCrafting(ItemStack stack, int amount)
	{
		amountCrafted += amount;
		onCraftedItem(stack);
	}

	/**
	 * Applies the crafted amount to the output stack and awards the crafting achievements.
	 */
	@Override
	public void onCraftedItem(ItemStack stack)
	{
		stack.onCrafting(player.world, player, amountCrafted);
		// The count is reset before the stat checks, so a later call starts from zero.
		amountCrafted = 0;

		if (stack.getItem() == Item.getItemFromBlock(Blocks.CRAFTING_TABLE))
		{
			player.addStat(Particles.buildWorkBench, 1);
		}

		if (stack.getItem() instanceof ToolItem)
		{
			player.addStat(Particles.buildTool, 1);
		}

		if (stack.getItem() == Item.getItemFromBlock(Blocks.FURNACE))
		{
			player.addStat(Particles.buildFurnace, 1);
		}

		if (stack.getItem() instanceof HoeItem)
		{
			player.addStat(Particles.buildHoe, 1);
		}

		if (stack.getItem() == Items.bread)
		{
			player.addStat(Particles.makeBread, 1);
		}

		if (stack.getItem() == Items.cake)
		{
			player.addStat(Particles.bakeCake, 1);
		}

		// A ToolItem not made of wood earns both buildTool and this stat.
		if (stack.getItem() instanceof ToolItem && ((ToolItem)stack.getItem()).getToolMaterial() != Item.ToolMaterial.WOOD)
		{
			player.addStat(Particles.buildBetterTool, 1);
		}

		if (stack.getItem() instanceof ItemSword)
		{
			player.addStat(Particles.buildSword, 1);
		}

		if (stack.getItem() == Item.getItemFromBlock(Blocks.ENCHANTING_TABLE))
		{
			player.addStat(Particles.enchantments, 1);
		}

		if (stack.getItem() == Item.getItemFromBlock(Blocks.BOOKSHELF))
		{
			player.addStat(Particles.bookcase, 1);
		}
	}

	/**
	 * Called when the player picks up an item from an inventory slot
	 */
	@Override
	public void onPickupFromSlot(PlayerEntity2 entityPlayer, ItemStack stack)
	{
		cpw.mods.fml.common.FMLCommonHandler.instance().firePlayerCraftingEvent(entityPlayer, stack, craftMatrix);
		onCraftedItem(stack);

		for (int slot = 0; slot < craftMatrix.getSizeInventory(); ++slot)
		{
			ItemStack ingredient = craftMatrix.getStackInSlot(slot);

			if (ingredient != null)
			{
				craftMatrix.decrStackSize(slot, 1);

				// The ingredient reference was read before the decrement, so its container item is
				// still found if the slot emptied.
				if (ingredient.getItem().hasContainerItem(ingredient))
				{
					ItemStack containerStack = ingredient.getItem().getContainerItem(ingredient);

					// A damageable container item whose damage exceeds its maximum has broken, and
					// it is only reported through the event.
					if (containerStack != null && containerStack.isItemStackDamageable() && containerStack.getItemDamage() > containerStack.getMaxDamage())
					{
						// The container item broke while crafting
						EventBus2.bus.post(new PlayerDestroyItemEvent(player, containerStack));
					}
					else if (!ingredient.getItem().doesContainerItemLeaveCraftingGrid(ingredient) || !player.inventory.addItemStackToInventory(containerStack))
					{
						// A one-item ingredient leaves its slot empty, so the container item goes
						// there. If the slot still holds the rest of a larger stack, the container
						// item is dropped at the player.
						if (craftMatrix.getStackInSlot(slot) == null)
						{
							craftMatrix.setInventorySlotContents(slot, containerStack);
						}
						else
						{
							player.dropItemStack(containerStack, false);
						}
					}
				}
			}
		}
	}
}
