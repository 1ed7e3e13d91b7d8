package unnamed;

import org.joml.Vector3i;

/**
 * Lookups over {@link Direction}: every direction including UNKNOWN, the unit normals by ordinal,
 * and the lower-case names used in model JSON ("north", "up", "unknown", ...).
 */
public final class Directions {
    /**
     * Unlike Direction.VALUES, this includes UNKNOWN, whose normal is zero.
     */
    public static final Direction[] VALUES = Direction.values();
    public static final Vector3i[] NORMALS = new Vector3i[VALUES.length];

    static {
        for (Direction direction : VALUES) {
            NORMALS[direction.ordinal()] = new Vector3i(direction.offsetX, direction.offsetY, direction.offsetZ);
        }
    }

    private Directions() {
    }

    /**
     * Null for a name that is not a direction.
     */
    public static Direction byName(String name) {
        for (Direction direction : VALUES) {
            // Case is ignored, so "North" matches too; a null name gives null.
            if (direction.name().equalsIgnoreCase(name)) {
                return direction;
            }
        }
        return null;
    }
}
