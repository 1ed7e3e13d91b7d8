package unnamed;

/**
 * Sizes shared by the shaped blocks.
 */
public class Geometry
{
	/** Boxes that approximate one sloped side of a unit block. */
	public static int unitSize = 8;
}
