/*
 * Describes chest loot entries: weighted items carrying an item stack template and a count range.
 * scatter draws maxDrops entries by weight, generates each one's stacks and places every stack in
 * a random slot. A later stack can replace an earlier one. concat builds larger tables from shared
 * entries.
 */
package unnamed;

import java.util.Random;

public class WeightedRandomChestContent extends WeightedRandom.WeightedItem {
	public ItemStack generator;
	public int minHeight, maxHeight;

	public WeightedRandomChestContent(Item item, int meta, int min, int max, int weight) {
		super(weight);
		generator = new ItemStack(item, 1, meta);
		minHeight = min;
		maxHeight = max;
	}

	public WeightedRandomChestContent(ItemStack stack, int min, int max, int weight) {
		super(weight);
		generator = stack;
		minHeight = min;
		maxHeight = max;
	}

	public static void scatter(Random random, WeightedRandomChestContent[] drops, Inventory chest, int maxDrops) {
		for (int i = 0; i < maxDrops; ++i) {
			// The drawing throws IllegalArgumentException when the total weight is zero or less.
			WeightedRandomChestContent cont = (WeightedRandomChestContent) WeightedRandom.randomItemArray(random, drops);

			for (ItemStack toSpawn : cont.generate(random, chest)) {
				chest.setInventorySlotContents(random.nextInt(chest.getSizeInventory()), toSpawn);
			}
		}
	}

	public static void scatter(Random random, WeightedRandomChestContent[] drops, ItemContainer chest, int maxDrops) {
		for (int i = 0; i < maxDrops; ++i) {
			WeightedRandomChestContent content = (WeightedRandomChestContent) WeightedRandom.randomItemArray(random, drops);
			// The count is inclusive; for example, min 2 and max 5 give 2..5.
			int count = content.minHeight + random.nextInt(content.maxHeight - content.minHeight + 1);

			for (ItemStack itemStack : content.generate(random, chest)) {
				chest.setInventorySlotContents(random.nextInt(chest.getSizeInventory()), itemStack);
			}
		}
	}

	/**
	 * Returns a new array with base first and then extra; the entries themselves are shared, not
	 * copied.
	 */
	public static WeightedRandomChestContent[] concat(WeightedRandomChestContent[] base, WeightedRandomChestContent... extra) {
		WeightedRandomChestContent[] newArr = new WeightedRandomChestContent[base.length + extra.length];
		int idx = 0;

		for (WeightedRandomChestContent drop : base) {
			newArr[idx++] = drop;
		}

		for (WeightedRandomChestContent drop : extra) {
			newArr[idx++] = drop;
		}

		return newArr;
	}

	/**
	 * Generates the item stacks for this entry, using the range from minHeight to maxHeight.
	 */
	public ItemStack[] generate(Random random, Inventory inventory) {
		// Passes this entry's template and its minimum and maximum to the loot builder.
		return LootTables.generateLoot(random, generator, minHeight, maxHeight);
	}
}
