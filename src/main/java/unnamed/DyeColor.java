package unnamed;

/**
 * The sixteen dye colours by dye value; wool metadata reaches them through WoolBlock.invertColor.
 */
public class DyeColor {

	/**
	 * The index is the dye value: 0 is black, 15 is white.
	 */
	public static final String[] unlocalizedNames = {"black", "red", "green", "brown", "blue", "purple", "cyan", "silver", "gray", "pink", "lime", "yellow", "lightBlue", "magenta", "orange", "white"};
}
