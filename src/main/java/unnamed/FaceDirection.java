/*
 * Mirrors the six axis-aligned faces of Direction plus an UNASSIGNED fallback, and converts to and
 * from Direction and from a face normal. Each face maps to its same-named counterpart. Anything
 * without one becomes UNASSIGNED or Direction.UNKNOWN, so a round trip through both methods leaves
 * the six faces unchanged.
 */
package unnamed;

import org.joml.Vector3f;

public enum FaceDirection {
    UP,
    DOWN,
    EAST,
    WEST,
    SOUTH,
    NORTH,
    UNASSIGNED;

    /**
     * Cached result of values(), so callers can index faces without the new array values() returns
     * on each call; COUNT is 7 because UNASSIGNED is included.
     */
    public static final FaceDirection[] VALUES = values();
    public static final int COUNT = VALUES.length;

    public static FaceDirection fromDirection(Direction direction) {
        return switch (direction) {
            case UP -> UP;
            case DOWN -> DOWN;
            case EAST -> EAST;
            case NORTH -> NORTH;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            default -> UNASSIGNED;
        };
    }

    public static Direction toDirection(FaceDirection faceDirection) {
        return switch (faceDirection) {
            case UP -> Direction.UP;
            case DOWN -> Direction.DOWN;
            case EAST -> Direction.EAST;
            case NORTH -> Direction.NORTH;
            case SOUTH -> Direction.SOUTH;
            case WEST -> Direction.WEST;
            default -> Direction.UNKNOWN;
        };
    }

    /**
     * Matches only exact axis-aligned normals: two components must equal 0 and the sign of the
     * third decides the face. So (0, 0, -2) gives NORTH, while (0.001, 0, 1) or the zero vector
     * gives UNASSIGNED.
     */
    public static FaceDirection fromNormal(Vector3f faceNormal) {
        if (faceNormal.x == 0) {
            if (faceNormal.y == 0) {
                if (faceNormal.z > 0) return SOUTH;
                if (faceNormal.z < 0) return NORTH;
            } else if (faceNormal.z == 0) {
                if (faceNormal.y > 0) return UP;
                if (faceNormal.y < 0) return DOWN;
            }
        } else if (faceNormal.y == 0 && faceNormal.z == 0) {
            if (faceNormal.x > 0) return EAST;
            if (faceNormal.x < 0) return WEST;
        }
        return UNASSIGNED;
    }

    public FaceDirection getOpposite() {
        return switch (this) {
            case UP -> DOWN;
            case DOWN -> UP;
            case EAST -> WEST;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            default -> UNASSIGNED;
        };
    }
}
