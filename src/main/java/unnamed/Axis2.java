package unnamed;

/**
 * The three coordinate axes, as named in model JSON ("x", "y", "z").
 */
public enum Axis2 {
    X("x"),
    Y("y"),
    Z("z");

    private final String name;

    Axis2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Null for a name that is not an axis.
     */
    public static Axis2 byName(String name) {
        for (Axis2 axis : values()) {
            // Case is ignored, so "X" also matches. A null name matches nothing and gives null.
            if (axis.name.equalsIgnoreCase(name)) {
                return axis;
            }
        }
        return null;
    }

    /**
     * The axis a face's normal points along; UNASSIGNED has none and gives null.
     */
    public static Axis2 fromFaceDirection(FaceDirection faceDirection) {
        return switch (faceDirection) {
            case EAST, WEST -> X;
            case UP, DOWN -> Y;
            case NORTH, SOUTH -> Z;
            // Any direction without an axis lands here; callers must handle the null.
            default -> null;
        };
    }
}
