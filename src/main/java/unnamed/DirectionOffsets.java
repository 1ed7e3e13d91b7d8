/*
 * Lookup tables for the four horizontal directions, indexed 0 to 3 in the order of
 * horizontalNames. Further tables convert to and from the six face indices in the order of
 * EnumFacing.faceNames.
 */
package unnamed;

public class DirectionOffsets {
    public static int[] stepX;
    public static int[] stepZ;
    public static String[] horizontalNames;
    public static int[] horizontalFaceIds;
    public static int[] axisMap;
    public static int[] horizontalOpposites;
    public static int[] rotateClockwise;
    public static int[] rotateCounterClockwise;
    public static int[][] rotationTables;

    // Returns the horizontal index (0 south, 1 west, 2 north, 3 east) of the larger component.
    public static int dominantDirection(double x, double z) {
        return MathHelper.abs((float)x) > MathHelper.abs((float)z) ? (x > 0.0D ? 1 : 3) : (z > 0.0D ? 2 : 0);
    }

    static {
        stepX = new int[] { 0, -1, 0, 1 };
        stepZ = new int[] { 1, 0, -1, 0 };
        horizontalNames = new String[] { "SOUTH", "WEST", "NORTH", "EAST" };
        // horizontalFaceIds and axisMap invert each other: WEST is horizontal 1 and face 4, and
        // axisMap[4] is 1. DOWN and UP map to -1.
        horizontalFaceIds = new int[] { 3, 4, 2, 5 };
        axisMap = new int[] { -1, -1, 2, 0, 1, 3 };
        horizontalOpposites = new int[] { 2, 3, 0, 1 };
        rotateClockwise = new int[] { 1, 2, 3, 0 };
        rotateCounterClockwise = new int[] { 3, 0, 1, 2 };
        DirectionOffsets.rotationTables = new int[][] { { 1, 0, 3, 2, 5, 4 }, { 1, 0, 5, 4, 2, 3 }, { 1, 0, 2, 3, 4, 5 }, { 1, 0, 4, 5, 3, 2 } };
    }

}
