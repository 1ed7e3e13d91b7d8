package unnamed;

/**
 * The six planes of the view frustum, each as (a, b, c, d) with the normal pointing inwards, and
 * the matrices they were taken from.
 */
public class ClippingHelper {
    /**
     * A point is inside a plane when a*x + b*y + c*z + d > 0.
     */
    public float[][] planes = new float[6][4];
    public float[] projection = new float[16];
    public float[] modelview = new float[16];
    public float[] clipping = new float[16];

    /**
     * Whether any part of the box lies inside all six planes; a box is dropped only when all of
     * its corners are behind one plane.
     */
    public boolean containsBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        for (int i = 0; i < 6; ++i) {
            float[] plane = this.planes[i];
            // A box is dropped only if all eight corners are on or behind the same plane. Example:
            // the plane (1, 0, 0, -5) keeps x > 5, so a box from x 0 to 5 is dropped, even though
            // it touches the plane.
            if (distance(plane, minX, minY, minZ) <= 0.0D && distance(plane, maxX, minY, minZ) <= 0.0D
                    && distance(plane, minX, maxY, minZ) <= 0.0D && distance(plane, maxX, maxY, minZ) <= 0.0D
                    && distance(plane, minX, minY, maxZ) <= 0.0D && distance(plane, maxX, minY, maxZ) <= 0.0D
                    && distance(plane, minX, maxY, maxZ) <= 0.0D && distance(plane, maxX, maxY, maxZ) <= 0.0D) {
                return false;
            }
        }
        // No single plane rejects the box. A box just outside the frustum near a corner can still
        // pass, but a box that has a corner inside is never dropped.
        return true;
    }

    private static double distance(float[] plane, double x, double y, double z) {
        // The float coefficients are widened to double before the multiply.
        return plane[0] * x + plane[1] * y + plane[2] * z + plane[3];
    }
}
