/*
 * Derives three bit flags from a quad's vertex bounds along the axis of its nominal face. It
 * measures against a unit block whose faces lie at 0 and 1, with a 0.0001 tolerance.
 */
package unnamed;

public class QuadFlags {
    public static final int FLAG_PLANAR = 1;
    public static final int FLAG_FULL_FACE = 1 << 1;
    public static final int FLAG_FULL_SQUARE = 1 << 2;

    public static boolean contains(int flags, int testFlag) {
        return (flags & testFlag) != 0;
    }

    public static int computeFlags(QuadAccess quad) {
        Direction direction = quad.getNominalFace();
        Axis2 axis = Axis2.fromFaceDirection(FaceDirection.fromDirection(direction));
        float minX = 32.0f, minY = 32.0f, minZ = 32.0f,
                maxX = -32.0f, maxY = -32.0f, maxZ = -32.0f;

        for (int i = 0; i < 4; i++) {
            float x = quad.getX(i);
            float y = quad.getY(i);
            float z = quad.getZ(i);
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            minZ = Math.min(minZ, z);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
            maxZ = Math.max(maxZ, z);
        }
        // Set when the quad stops short of the block edge on either axis across the face; a UP
        // quad spanning x 0..1 but z 0..0.5 has maxZ 0.5 and is flagged.
        boolean planar = switch(axis) {
            case X -> minY >= 0.0001f || minZ >= 0.0001f || maxY <= (1.0f-0.0001f) || maxZ <= (1.0f-0.0001f);
            case Y -> minX >= 0.0001f || minZ >= 0.0001f || maxX <= (1.0f-0.0001f) || maxZ <= (1.0f-0.0001f);
            case Z -> minX >= 0.0001f || minY >= 0.0001f || maxX <= (1.0f-0.0001f) || maxY <= (1.0f-0.0001f);
        };
        // True only when all four vertices share exactly the same coordinate on the face axis,
        // with no tolerance.
        boolean fullFace = switch (axis) {
            case X -> minX == maxX;
            case Y -> minY == maxY;
            case Z -> minZ == maxZ;
        };
        boolean onFace = switch (direction) {
            case DOWN ->  minY < 0.0001f;
            case UP ->  maxY > (1.0f-0.0001f);
            case NORTH ->  minZ < 0.0001f;
            case SOUTH ->  maxZ > (1.0f-0.0001f);
            case WEST ->  minX < 0.0001f;
            case EAST ->  maxX > (1.0f-0.0001f);
            default -> false;
        };
        // A UP quad at y 1 covering x and z 0..1 gives planar false and both fullFace and onFace
        // true, so the result is 2 | 4 = 6.
        boolean fullSquare = fullFace && onFace;

        int flags = 0;
        if (planar) flags |= FLAG_PLANAR;
        if (fullFace) flags |= FLAG_FULL_FACE;
        if (fullSquare) flags |= FLAG_FULL_SQUARE;
        return flags;
    }
}
