package unnamed;

/**
 * Furnace output slot: taking items gives experience and smelting stats.
 */
public class SlotFurnaceOutput extends Slot {
	public PlayerEntity2 player;
	public int amountCrafted;

	public SlotFurnaceOutput(PlayerEntity2 player, Inventory inventory, int slot, int xPos, int yPos) {
		super(inventory, slot, xPos, yPos);
		this.player = player;
	}

	/**
	 * Nothing can be placed into the output slot.
	 */
	@Override
	public boolean isItemValid(ItemStack stack) {
		return false;
	}

	/**
	 * Takes up to the given amount from this slot, counting it towards the
	 * smelted amount.
	 */
	@Override
	public ItemStack decrStackSize(int count) {
		if (hasStack()) {
			amountCrafted += Math.min(count, getStack().stackSize);
		}

		return super.decrStackSize(count);
	}

	/**
	 * Called when the player picks up an item from an inventory slot
	 */
	@Override
	public void onPickupFromSlot(PlayerEntity2 entityPlayer, ItemStack stack) {
		onCraftedItem(stack);
		super.onPickupFromSlot(entityPlayer, stack);
	}

	/**
	 * Adds to the smelted amount, then runs onCraftedItem for the output
	 * stack.
	 */
	@Override
	public void onCrafting(ItemStack stack, int amount) {
		amountCrafted += amount;
		onCraftedItem(stack);
	}

	/**
	 * Applies the smelted amount to the output stack, spawns experience orbs
	 * on the server and awards the smelting achievements.
	 */
	@Override
	public void onCraftedItem(ItemStack stack) {
		stack.onCrafting(player.world, player, amountCrafted);

		if (!player.world.isRemote) {
			int experienceTotal = amountCrafted;
			float experience = FurnaceRecipes.getInstance().getSmeltingExperience(stack);
			int portion;

			// Whole orbs follow from amount times the recipe value; e.g. 3 items at 0.35 give
			// 1.05, so 1 orb point plus 1 more with 5% chance.
			if (experience == 0.0F) {
				experienceTotal = 0;
			} else if (experience < 1.0F) {
				portion = MathHelper.floorFloat(experienceTotal * experience);

				if (portion < MathHelper.ceilFloat(experienceTotal * experience) && (float) Math.random() < experienceTotal * experience - portion) {
					++portion;
				}

				experienceTotal = portion;
			}

			// Split into several orbs until all experience is spent.
			while (experienceTotal > 0) {
				portion = ExperienceOrb.getXpSplit(experienceTotal);
				experienceTotal -= portion;
				player.world.spawnEntityInWorld(new ExperienceOrb(player.world, player.posX, player.posY + 0.5D, player.posZ + 0.5D, portion));
			}
		}

		// Cleared after the orbs so they use the counted amount.
		amountCrafted = 0;
		cpw.mods.fml.common.FMLCommonHandler.instance().firePlayerSmeltedEvent(player, stack);

		if (stack.getItem() == Items.ironIngot) {
			player.addStat(Particles.acquireIron, 1);
		}

		if (stack.getItem() == Items.cookedFish) {
			player.addStat(Particles.cookFish, 1);
		}
	}
}
