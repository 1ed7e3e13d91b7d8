/*
 * Builds a 60-item list for the current shop selection. It picks 59 items at random, with repeats
 * allowed, from the selected type's item list, shuffles them, and inserts the selected template at
 * index 55. An empty pool makes nextRandomInt call nextInt(0), which throws
 * IllegalArgumentException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ShuffledDeck {
	private static final Random random = new Random();

	public static List<Placement> getPool() {
		return ShopData.selectedType.getItems();
	}

	public static List<Placement> drawDeck() {
		List<Placement> deck = new ArrayList<Placement>();

		for (int x = 0; x < 59; ++x) {
			deck.add(getPool().get(nextRandomInt(0, getPool().size() - 1)));
		}

		Collections.shuffle(deck);
		// The insert happens after the shuffle, so the template always lands at index 55 and the
		// three items after it shift to 56 through 59.
		deck.add(55, ShopData.selectedTemplate);
		return deck;
	}

	private static int nextRandomInt(int min, int max) {
		// Both bounds are inclusive. With min 0 and max 4, nextInt(5) gives 0 to 4.
		return random.nextInt(max - min + 1) + min;
	}
}
