package unnamed;

/**
 * The six block faces in side-index order (0 down, 1 up, 2 north, 3 south, 4 west, 5 east), with
 * their unit offsets; UNKNOWN stands for no face.
 */
public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0),
    UNKNOWN(0, 0, 0);

    /**
     * Leaves out UNKNOWN, so loops over it see only the six real faces.
     */
    public static final Direction[] VALUES = {DOWN, UP, NORTH, SOUTH, WEST, EAST};
    /**
     * Pairs 0 with 1, 2 with 3 and 4 with 5; UNKNOWN is its own opposite.
     */
    private static final int[] OPPOSITES = {1, 0, 3, 2, 5, 4, 6};
    /** Turns around the y axis, then x, then z: ROTATION_MATRIX[axis][side]. */
    private static final int[][] ROTATION_MATRIX = {
            {0, 1, 4, 5, 3, 2, 6},
            {0, 1, 5, 4, 2, 3, 6},
            {5, 4, 2, 3, 0, 1, 6},
            {4, 5, 2, 3, 1, 0, 6},
            {2, 3, 1, 0, 4, 5, 6},
            {3, 2, 0, 1, 4, 5, 6},
            {0, 1, 2, 3, 4, 5, 6}};

    public final int offsetX;
    public final int offsetY;
    public final int offsetZ;
    /**
     * dx, dy and dz always equal offsetX, offsetY and offsetZ.
     */
    public final int dx;
    public final int dy;
    public final int dz;

    Direction(int x, int y, int z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
        this.dx = x;
        this.dy = y;
        this.dz = z;
    }

    /** The face for a side index; out of range gives UNKNOWN. */
    public static Direction fromIndex(int index) {
        // fromIndex(6) and fromIndex(-1) both give UNKNOWN.
        return index >= 0 && index < VALUES.length ? VALUES[index] : UNKNOWN;
    }

    public static Direction byIndex(int index) {
        return fromIndex(index);
    }

    public static Direction fromSide(int side) {
        return fromIndex(side);
    }

    public Direction getOpposite() {
        return values()[OPPOSITES[this.ordinal()]];
    }

    public Direction opposite() {
        return this.getOpposite();
    }

    /** This face turned a quarter around the given axis. */
    public Direction rotateAround(Direction axis) {
        // Around UNKNOWN a face stays as it is, and UNKNOWN itself never turns.
        return values()[ROTATION_MATRIX[axis.ordinal()][this.ordinal()]];
    }
}
