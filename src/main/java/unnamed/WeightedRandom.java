package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

/**
 * Weighted selection helpers; an item wins when the random offset falls inside its share of the
 * total weight.
 */
public class WeightedRandom {
	/**
	 * Returns the total weight of all items in a collection.
	 */
	public static int totalWeight(Collection es) {
		int total = 0;
		WeightedItem item;

		// The sum wraps silently if the weights overflow an int.
		for (Iterator iterator = es.iterator(); iterator.hasNext(); total += item.weight) {
			item = (WeightedItem) iterator.next();
		}

		return total;
	}

	public static WeightedItem randomItemWithTotal(Random random, Collection es, int weight) {
		// An empty collection or a total of zero is rejected, because nextInt would throw.
		if (weight <= 0) {
			throw new IllegalArgumentException();
		} else {
			int offset = random.nextInt(weight);
			return itemAtWeight(es, offset);
		}
	}

	/**
	 * Returns the item at the given weight offset, or null if the offset is not below the total weight.
	 */
	public static WeightedItem itemAtWeight(Collection es, int weight) {
		int remaining = weight;
		Iterator iterator = es.iterator();
		WeightedItem item;
		// For example, with weights 3 and 5, offsets 0 to 2 pick the first item and 3 to 7 pick
		// the second.
		do {
			if(!iterator.hasNext()) return null;
			item = (WeightedItem) iterator.next();
			remaining -= item.weight;
		} while (remaining >= 0);

		return item;
	}

	public static WeightedItem randomItem(Random random, Collection es) {
		return randomItemWithTotal(random, es, totalWeight(es));
	}

	public static int totalWeightArray(WeightedItem[] es) {
		int total = 0;
		WeightedItem[] items = es;
		int length = es.length;

		for (int i = 0; i < length; ++i) {
			WeightedItem item = items[i];
			total += item.weight;
		}

		return total;
	}

	public static WeightedItem randomItemArrayWithTotal(Random random, WeightedItem[] es, int weight) {
		if (weight <= 0) {
			throw new IllegalArgumentException();
		} else {
			int offset = random.nextInt(weight);
			return itemAtWeightArray(es, offset);
		}
	}

	/**
	 * Returns the item at the given weight offset, or null if the offset is not below the total weight.
	 */
	public static WeightedItem itemAtWeightArray(WeightedItem[] es, int weight) {
		int remaining = weight;
		WeightedItem[] items = es;
		int length = es.length;

		for (int i = 0; i < length; ++i) {
			WeightedItem item = items[i];
			remaining -= item.weight;
			// Same rule as itemAtWeight; negative weights would skew the result or leave nothing
			// picked, giving null.
			if(remaining < 0) return item;
		}

		return null;
	}

	public static WeightedItem randomItemArray(Random random, WeightedItem[] es) {
		return randomItemArrayWithTotal(random, es, totalWeightArray(es));
	}

	public static class WeightedItem {
		public int weight;

		public WeightedItem(int weight) {
			this.weight = weight;
		}
	}
}
