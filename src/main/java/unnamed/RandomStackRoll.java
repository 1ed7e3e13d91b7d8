package unnamed;

import java.util.Random;

/**
 * A loot entry with a weight; createStack returns a copy, so the template stack is never modified.
 */
public class RandomStackRoll extends WeightedRandom.WeightedItem {
	
	public ItemStack stack;
	public float functionChance;
	public boolean useEnchant;

	public RandomStackRoll(ItemStack stack, int weight) {
		super(weight);
		this.stack = stack;
	}
	
	public ItemStack createStack(Random random) {
		ItemStack result = this.stack.copy();
		if(functionChance > 0.0f) {
			int limit = (int) (functionChance * this.stack.getMaxDamage());			
			// Damage starts near max damage minus a random amount, then is clamped to 1..limit.
			// For example, 0.5 chance on max 100 gives limit 50; a limit of 0 gives damage 1.
			int damage = result.getMaxDamage() - random.nextInt(random.nextInt(Math.max(limit, 1)) + 1);
			if(damage > limit) damage = limit;			
			if(damage < 1) damage = 1;
			result.setItemDamage(damage);
		}
		if(useEnchant) {
			// Enchants the copy at level 30; this runs after the damage step, so both apply.
			EnchantmentHelper.enchantItem(random, result, 30);
		}
		return result;
	}
	
	public RandomStackRoll setChance(float value) {
		this.functionChance = value;
		return this;
	}
	
	public RandomStackRoll enableEnchanting() {
		this.useEnchant = true;
		return this;
	}

	/** Second name of setChance: the share of the maximum damage the stack may come with. */
	public RandomStackRoll withDamage(float value) {
		return this.setChance(value);
	}

	/** Second name of enableEnchanting. */
	public RandomStackRoll enchanted() {
		return this.enableEnchanting();
	}
}
