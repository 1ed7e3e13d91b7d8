package unnamed;

/**
 * The four horizontal directions under a two-bit index, in the order of {@link Direction}.
 */
public class DirectionTable {
	private static final Direction[] HORIZONTALS = {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};

	public static Direction get(int index) {
		// Only the low two bits count, so get(5) gives SOUTH.
		return HORIZONTALS[index & 3];
	}
}
