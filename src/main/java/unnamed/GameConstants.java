/*
 * Holds shared layout sizes and a version string as public static fields that can be reassigned.
 */
package unnamed;

public class GameConstants
{
	public static int PADDING = 5;
	public static int LINE_HEIGHT = 20;
	public static String GAME_VERSION = "1.7.10";
}
