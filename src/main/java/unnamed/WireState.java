package unnamed;

/**
 * Corner heights of the panel block last read by {@link #update}, from its four 5-bit slots
 * (0 to 16 sixteenths): slot 0 north-west, slot 1 south-west, slot 2 north-east, slot 3
 * south-east. The renderer reads them while it draws that block.
 */
public class WireState {
	public static double heightNW;
	public static double heightSW;
	public static double heightNE;
	public static double heightSE;
	public static double centerHeight;

	public static void update(Block tile) {
		// Slot values divided by 16 give fractions of a block: a slot value of 8 is half a block
		// (0.5).
		heightNW = RedstoneHelper.getSlot(tile, RedstoneHelper.NORTH_WEST) / 16.0D;
		heightSW = RedstoneHelper.getSlot(tile, RedstoneHelper.SOUTH_WEST) / 16.0D;
		heightNE = RedstoneHelper.getSlot(tile, RedstoneHelper.NORTH_EAST) / 16.0D;
		heightSE = RedstoneHelper.getSlot(tile, RedstoneHelper.SOUTH_EAST) / 16.0D;
		// The centre is the plain mean of the four corners: 0, 0, 16 and 16 sixteenths give 0.5.
		centerHeight = (heightNW + heightSW + heightNE + heightSE) / 4.0D;
	}

	/** True when all four corners stand at the same height. */
	public static boolean isFlat(Block tile) {
		// This reads the block directly, not the static fields, so it does not depend on update
		// having run.
		int level = RedstoneHelper.getSlot(tile, RedstoneHelper.NORTH_WEST);
		return RedstoneHelper.getSlot(tile, RedstoneHelper.SOUTH_WEST) == level
				&& RedstoneHelper.getSlot(tile, RedstoneHelper.NORTH_EAST) == level
				&& RedstoneHelper.getSlot(tile, RedstoneHelper.SOUTH_EAST) == level;
	}
}
