/*
 * Computes a quad's unit normal into a vector supplied by the caller, and is called from
 * FaceBuilder.refresh.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;
import org.joml.Vector3i;

public class NormalCalculator {
    public static void computeNormal(@NotNull Vector3f target, FaceBuilder quad) {
        Direction faceDir = quad.getCullFace();

        // A quad lying on its known cull face gets that face's axis normal from Directions.NORMALS
        // without any arithmetic.
        if (faceDir != Direction.UNKNOWN && FaceGeometry.isOnFace(faceDir, quad)) {
            Vector3i normal = Directions.NORMALS[faceDir.ordinal()];
            target.set(normal.x, normal.y, normal.z);
        } else {
            float x1 = quad.getX(0);
            float y1 = quad.getY(0);
            float z1 = quad.getZ(0);
            float x2 = quad.getX(1);
            float y2 = quad.getY(1);
            float z2 = quad.getZ(1);
            float x3 = quad.getX(2);
            float y3 = quad.getY(2);
            float z3 = quad.getZ(2);
            float x4 = quad.getX(3);
            float y4 = quad.getY(3);
            float z4 = quad.getZ(3);
            // Cross product of the diagonals v2 - v0 and v3 - v1. For example, corners (0,0,0),
            // (0,1,0), (1,1,0) and (1,0,0) give (1,1,0) x (1,-1,0) = (0,0,-2), which normalizes to
            // (0,0,-1).
            float dx1 = x3 - x1;
            float dy1 = y3 - y1;
            float dz1 = z3 - z1;
            float dx2 = x4 - x2;
            float dy2 = y4 - y2;
            float dz2 = z4 - z2;
            float crossX = dy1 * dz2 - dz1 * dy2;
            float crossY = dz1 * dx2 - dx1 * dz2;
            float crossZ = dx1 * dy2 - dy1 * dx2;
            float lengthSquared = crossX * crossX + crossY * crossY + crossZ * crossZ;

            // A degenerate quad yields the zero vector instead of a division by zero.
            if (lengthSquared != 0) {
                float scale = (float) Math.sqrt(lengthSquared);
                crossX /= scale;
                crossY /= scale;
                crossZ /= scale;
            }

            target.set(crossX, crossY, crossZ);
        }
    }
}
