/*
 * Holds a single shared int constant, MAX_BLOCKS, set to 2048.
 */
package unnamed;

public class Limits
{
	public static final int MAX_BLOCKS = 2048;
}
