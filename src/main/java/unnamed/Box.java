package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;

/**
 * Axis-aligned box defined by two corner points. It caches its transformed corners and bounds,
 * recomputing them only when the transform inputs change.
 */
public class Box {

    public final Vector3f startCorner = new Vector3f();

    public final Vector3f endCorner = new Vector3f();

    /**
     * The bounds of the box
     */
    private final BoundingBox bounds = BoundingBox.create(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);

    /**
     * The 8 corners of this box, bottom four first, then top four.
     */
    public List<Vector3f> corners = new ArrayList<>();

    // Reused vectors holding the transformed corners, so no new Vector3f is created per update
    private final List<Vector3f> transformedCorners = new ArrayList<>();

    /**
     * Together with lastScale and lastPosition, this holds the inputs of the last recompute and
     * acts as the cache key.
     */
    private final Vector3f lastRotation = new Vector3f();

    private final Vector3f lastScale = new Vector3f();

    private final Vector3f lastPosition = new Vector3f();

    /**
     * Constructs a box based on the start and end vector
     *
     * @param start start Vector
     * @param end   end Vector
     * @param oof   description used in the error message
     */
    Box(Vector3f start, Vector3f end, String oof) {
        // Only start is checked here. The message includes the caller's description to identify
        // the failing box.
        if (start == null) {
            throw new RuntimeException("Box creation error: " + oof);
        }
        // Set start corner
        this.startCorner.x = start.x;
        this.startCorner.y = start.y;
        this.startCorner.z = start.z;

        // Set end corner
        this.endCorner.x = end.x;
        this.endCorner.y = end.y;
        this.endCorner.z = end.z;

        // Scale multipliers (to scale individual corners)
        float x1 = 1.0F, y1 = 1.0F, z1 = 1.0F;
        float x2 = 1.0F, y2 = 1.0F, z2 = 1.0F;

        // build corners vertexes
        this.corners.add(new Vector3f(start.x * x1, start.y * y1, start.z * z1));
        this.corners.add(new Vector3f(end.x * x1, start.y * y1, start.z * z1));
        this.corners.add(new Vector3f(end.x * x1, start.y * y1, end.z * z1));
        this.corners.add(new Vector3f(start.x * x1, start.y * y1, end.z * z1));

        this.corners.add(new Vector3f(start.x * x2, end.y * y2, start.z * z2));
        this.corners.add(new Vector3f(end.x * x2, end.y * y2, start.z * z2));
        this.corners.add(new Vector3f(end.x * x2, end.y * y2, end.z * z2));
        this.corners.add(new Vector3f(start.x * x2, end.y * y2, end.z * z2));

        // Keeps one transformed vector per corner, in the same order, so the update loops can pair
        // corners with their transformed copies by index.
        List<Vector3f> transformedCorners = this.transformedCorners;
        this.corners.forEach(corner -> transformedCorners.add(new Vector3f(corner)));
    }


    /**
     * Scales and rotates the corners, reusing the cached result while rotation and scale are unchanged.
     */
    private List<Vector3f> applyRotationScale(Vector3f rotation, Vector3f scale) {

        // Recomputes only when rotation or scale changed or a position offset was applied. The transformed
        // vectors are overwritten in place, so callers holding the returned list see later updates.
        if (!lastRotation.equals(rotation) || !scale.equals(lastScale) || hasPositionOffset()) {
            int idx = 0;

            for (Vector3f corner : this.corners) {

                Vector3f p3f = this.transformedCorners.get(idx);

                p3f.x = corner.x * scale.x;
                p3f.y = corner.y * scale.y;
                p3f.z = corner.z * scale.z;

                // Euler rotation, applied in Z, X, Y order
                RotationHelper.rotateZ(p3f, Math.toRadians(rotation.z));
                RotationHelper.rotateX(p3f, Math.toRadians(rotation.x));
                RotationHelper.rotateY(p3f, Math.toRadians(rotation.y));

                idx++;
            }

            lastRotation.x = rotation.x;
            lastRotation.y = rotation.y;
            lastRotation.z = rotation.z;

            lastScale.x = scale.x;
            lastScale.y = scale.y;
            lastScale.z = scale.z;
        }


        return this.transformedCorners;
    }

    /**
     * Scales and offsets the corners by the position, then rotates them.
     */
    private List<Vector3f> applyPositionRotationScale(Vector3f position, Vector3f rotation, Vector3f scale) {

        if (!lastRotation.equals(rotation) || !scale.equals(lastScale) || !lastPosition.equals(position)) {
            int idx = 0;

            for (Vector3f corner : this.corners) {

                Vector3f p3f = this.transformedCorners.get(idx);

                // Position is added before rotation, so the rotation pivots about the origin and
                // also swings the offset. It does not rotate around the box's own location.
                p3f.x = position.x + corner.x * scale.x;
                p3f.y = position.y + corner.y * scale.y;
                p3f.z = position.z + corner.z * scale.z;

                // Euler rotation, applied in Z, X, Y order
                RotationHelper.rotateZ(p3f, Math.toRadians(rotation.z));
                RotationHelper.rotateX(p3f, Math.toRadians(rotation.x));
                RotationHelper.rotateY(p3f, Math.toRadians(rotation.y));

                idx++;
            }

            lastRotation.x = rotation.x;
            lastRotation.y = rotation.y;
            lastRotation.z = rotation.z;

            lastScale.x = scale.x;
            lastScale.y = scale.y;
            lastScale.z = scale.z;
        }


        return this.transformedCorners;
    }


    private boolean hasPositionOffset() {
        return lastPosition.x != 0 || lastPosition.y != 0 || lastPosition.z != 0;
    }

    BoundingBox computeRotatedBounds(Vector3f rotation, Vector3f scale) {

        // Returns the previously written bounds unchanged while rotation and scale match the last
        // recorded values and no position offset is recorded. The recorded values start as the zero vector, so a first call with zero
        // rotation and zero scale returns the initial all-zero bounds.
        if (!lastRotation.equals(rotation) || !scale.equals(lastScale) || hasPositionOffset()) {
            double newMinX = 0, newMinY = 0, newMinZ = 0, newMaxX = 0, newMaxY = 0, newMaxZ = 0;

            // edge protection
            final float epsilon = 0.01F;
            final float epsilon_2 = epsilon / 2F;

            int idx = 0;
            for (Vector3f corner : this.applyRotationScale(rotation, scale)) {
                // The first corner seeds both min and max, so no sentinel values are needed. There
                // are always eight corners, so every bound comes from a real corner.
                if (idx == 0) {
                    newMinX = newMaxX = corner.x;
                    newMinY = newMaxY = corner.y;
                    newMinZ = newMaxZ = corner.z;
                    idx++;
                } else {

                    if (corner.x > newMaxX) {
                        newMaxX = corner.x;
                    }
                    if (corner.x < newMinX) {
                        newMinX = corner.x;
                    }
                    if (corner.y > newMaxY) {
                        newMaxY = corner.y;
                    }
                    if (corner.y < newMinY) {
                        newMinY = corner.y;
                    }
                    if (corner.z > newMaxZ) {
                        newMaxZ = corner.z;
                    }
                    if (corner.z < newMinZ) {
                        newMinZ = corner.z;
                    }
                }
            }

            lastRotation.x = rotation.x;
            lastRotation.y = rotation.y;
            lastRotation.z = rotation.z;

            lastScale.x = scale.x;
            lastScale.y = scale.y;
            lastScale.z = scale.z;

            lastPosition.x = 0;
            lastPosition.y = 0;
            lastPosition.z = 0;

            // Widens a near-flat axis so the bounds never have zero thickness. A span under 0.01
            // gets 0.005 added on each side. For example, min = max = 2 becomes 1.995 to 2.005.
            if (newMaxX - newMinX < epsilon) {
                newMaxX += epsilon_2;
                newMinX -= epsilon_2;
            }
            if (newMaxY - newMinY < epsilon) {
                newMaxY += epsilon_2;
                newMinY -= epsilon_2;
            }
            // Same widening as for X and Y. Each axis is handled independently, so a thin Z does
            // not affect the other axes.
            if (newMaxZ - newMinZ < epsilon) {
                newMaxZ += epsilon_2;
                newMinZ -= epsilon_2;
            }

            this.bounds.minX = newMinX;
            this.bounds.minY = newMinY;
            this.bounds.minZ = newMinZ;
            this.bounds.maxX = newMaxX;
            this.bounds.maxY = newMaxY;
            this.bounds.maxZ = newMaxZ;
        }
        return this.bounds;
    }

    /**
     * Returns the axis-aligned bounds of the scaled, offset and rotated corners. The same
     * BoundingBox instance is returned and overwritten on every recompute.
     */
    public BoundingBox computeBounds(Vector3f position, Vector3f rotation, Vector3f scale) {

        if (!lastRotation.equals(rotation) || !scale.equals(lastScale) || !lastPosition.equals(position)) {
            // edge protection
            final float epsilon = 0.01F;
            final float epsilon_2 = epsilon / 2F;

            double newMinX = 0, newMinY = 0, newMinZ = 0, newMaxX = 0, newMaxY = 0, newMaxZ = 0;

            int idx = 0;

            for (Vector3f corner : this.applyPositionRotationScale(position, rotation, scale)) {
                if (idx == 0) {
                    newMinX = newMaxX = corner.x;
                    newMinY = newMaxY = corner.y;
                    newMinZ = newMaxZ = corner.z;
                    idx++;
                } else {

                    if (corner.x > newMaxX) {
                        newMaxX = corner.x;
                    }
                    if (corner.x < newMinX) {
                        newMinX = corner.x;
                    }
                    if (corner.y > newMaxY) {
                        newMaxY = corner.y;
                    }
                    if (corner.y < newMinY) {
                        newMinY = corner.y;
                    }
                    if (corner.z > newMaxZ) {
                        newMaxZ = corner.z;
                    }
                    if (corner.z < newMinZ) {
                        newMinZ = corner.z;
                    }
                }
            }

            lastRotation.x = rotation.x;
            lastRotation.y = rotation.y;
            lastRotation.z = rotation.z;

            lastScale.x = scale.x;
            lastScale.y = scale.y;
            lastScale.z = scale.z;

            // Recording position here lets a repeat call with identical position, rotation and
            // scale skip the corner transform entirely.
            lastPosition.x = position.x;
            lastPosition.y = position.y;
            lastPosition.z = position.z;

            if (newMaxX - newMinX < epsilon) {
                newMaxX += epsilon_2;
                newMinX -= epsilon_2;
            }
            if (newMaxY - newMinY < epsilon) {
                newMaxY += epsilon_2;
                newMinY -= epsilon_2;
            }
            if (newMaxZ - newMinZ < epsilon) {
                newMaxZ += epsilon_2;
                newMinZ -= epsilon_2;
            }

            this.bounds.minX = newMinX;
            this.bounds.minY = newMinY;
            this.bounds.minZ = newMinZ;
            this.bounds.maxX = newMaxX;
            this.bounds.maxY = newMaxY;
            this.bounds.maxZ = newMaxZ;
        }

        return this.bounds;
    }
}
