/*
 * Parallel arrays indexed by face 0 to 5 give each face's opposite, unit offset and name. Opposite
 * faces sit in adjacent pairs such as 0 and 1.
 */
package unnamed;

public class EnumFacing {
    public static int[] opposites;
    public static int[] offsetX;
    public static int[] offsetY;
    public static int[] offsetZ;
    public static String[] faceNames;

    static {
        opposites = new int[] { 1, 0, 3, 2, 5, 4 };
        offsetX = new int[] { 0, 0, 0, 0, -1, 1 };
        offsetY = new int[] { -1, 1, 0, 0, 0, 0 };
        offsetZ = new int[] { 0, 0, -1, 1, 0, 0 };
        faceNames = new String[] { "DOWN", "UP", "NORTH", "SOUTH", "WEST", "EAST" };
    }
}
