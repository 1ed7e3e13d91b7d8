package unnamed;

/**
 * The shapes a rail takes, in the order of the rail direction stored in its metadata (0 to 9).
 */
public enum RailShapes {
    NORTH_SOUTH,
    EAST_WEST,
    ASCENDING_EAST,
    ASCENDING_WEST,
    ASCENDING_NORTH,
    ASCENDING_SOUTH,
    SOUTH_EAST,
    SOUTH_WEST,
    NORTH_WEST,
    NORTH_EAST;

    /** The shape of a rail direction value, or null for a value out of range. */
    public static RailShapes fromDirection(int direction) {
        RailShapes[] shapes = values();
        // A value below 0 or above 9 gives null.
        return direction >= 0 && direction < shapes.length ? shapes[direction] : null;
    }

    public boolean isAscending() {
        // Ordinals 2 to 5 are the four ascending shapes. Reordering the constants breaks this test
        // and the mapping from metadata.
        return this.ordinal() >= 2 && this.ordinal() <= 5;
    }
}
