package unnamed;

import org.joml.Vector3f;

/**
 * Geometry of a quad being built: the block face it lies closest to.
 */
public final class FaceGeometry {

    private FaceGeometry() {
    }

    /**
     * The face whose direction is closest to the quad's normal (computed before): the axis of the
     * normal's largest component, on the side its sign points to.
     */
    public static Direction computeFace(FaceBuilder quad) {
        Vector3f normal = quad.normal;
        float x = Math.abs(normal.x);
        float y = Math.abs(normal.y);
        float z = Math.abs(normal.z);
        // Ties go to y, then x over z: the normal (1, 1, 0) gives UP.
        if (y >= x && y >= z) {
            // A zero component counts as positive, so an all-zero normal gives UP.
            return normal.y >= 0.0F ? Direction.UP : Direction.DOWN;
        }
        if (x >= z) {
            return normal.x >= 0.0F ? Direction.EAST : Direction.WEST;
        }
        return normal.z >= 0.0F ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * Whether all four vertices lie in the plane of the block face: DOWN y=0, UP y=1, NORTH z=0,
     * SOUTH z=1, WEST x=0, EAST x=1 (within 1/10000).
     */
    public static boolean isOnFace(Direction face, FaceBuilder quad) {
        for (int i = 0; i < 4; ++i) {
            float value;
            float plane;
            switch (face) {
                case DOWN -> { value = quad.getY(i); plane = 0.0F; }
                case UP -> { value = quad.getY(i); plane = 1.0F; }
                case NORTH -> { value = quad.getZ(i); plane = 0.0F; }
                case SOUTH -> { value = quad.getZ(i); plane = 1.0F; }
                case WEST -> { value = quad.getX(i); plane = 0.0F; }
                case EAST -> { value = quad.getX(i); plane = 1.0F; }
                // Any other direction value rejects the quad.
                default -> { return false; }
            }
            // The 1.0E-4 tolerance absorbs float rounding in vertex positions.
            if (Math.abs(value - plane) > 1.0E-4F) {
                return false;
            }
        }
        return true;
    }
}
