package unnamed;

import java.util.List;

/**
 * Golden apple; damage 0 is plain, above 0 enchanted.
 */
public class GoldenAppleItem extends ItemFood
{
	public GoldenAppleItem(int healAmount, float saturation, boolean wolfFood)
	{
		super(healAmount, saturation, wolfFood);
		setHasSubtypes(true);
	}

	/**
	 * Rare for the plain apple, epic for the enchanted one.
	 */
	@Override
	public Rarity getRarity(ItemStack stack)
	{
		return stack.getItemDamage() == 0 ? Rarity.rare : Rarity.epic;
	}

	/**
	 * Only the enchanted apple (damage above 0) renders with the effect.
	 */
	@Override
	public boolean hasEffect(ItemStack stack)
	{
		return stack.getItemDamage() > 0;
	}

	@Override
	public void onFoodEaten(ItemStack stack, World world, PlayerEntity2 player)
	{
		// Every apple gives absorption, added only on the server.
		if (!world.isRemote)
		{
			player.addPotionEffect(new PotionEffect(Potion.absorption.id, 2400, 0));
		}

		// The enchanted apple adds its own effects and skips the parent's food effect.
		if (stack.getItemDamage() > 0)
		{
			if (!world.isRemote)
			{
				// Regeneration amplifier 4 for 600 ticks; resistance and fire resistance for 6000.
				player.addPotionEffect(new PotionEffect(Potion.regeneration.id, 600, 4));
				player.addPotionEffect(new PotionEffect(Potion.resistance.id, 6000, 0));
				player.addPotionEffect(new PotionEffect(Potion.fireResistance.id, 6000, 0));
			}
		}
		else
		{
			super.onFoodEaten(stack, world, player);
		}
	}

	/**
	 * Adds both variants of this item (damage 0 and 1).
	 */
	@Override
	public void getSubItems(Item item, CreativeTabs tab, List list)
	{
		list.add(new ItemStack(item, 1, 0));
		list.add(new ItemStack(item, 1, 1));
	}
}
