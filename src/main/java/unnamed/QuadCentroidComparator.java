/*
 * Sorts quads by the squared distance of each quad's centroid from an origin, farthest first. Each
 * quad is given as an Integer start offset into a shared int array. That array holds raw float
 * bits, which are read back with Float.intBitsToFloat. Each quad is four vertices spaced eight
 * ints apart, with x, y and z in the first three ints of each vertex.
 */
package unnamed;

import java.util.Comparator;

public class QuadCentroidComparator implements Comparator {
    public float originX;
    public float originY;
    public float originZ;
    /**
     * The caller's array is stored without copying. Every offset passed in must leave room for
     * index offset + 26, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public int[] vertexBits;

    public QuadCentroidComparator(int[] vertexBits, float originX, float originY, float originZ) {
        this.vertexBits = vertexBits;
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
    }

    public int compareCentroids(Integer o1, Integer o2) {
        // Offsets 0, 8, 16 and 24 are the x values of the four vertices, and y and z sit at +1 and
        // +2 from each.
        float s1x1 = Float.intBitsToFloat(vertexBits[o1]) - originX;
        float s1y1 = Float.intBitsToFloat(vertexBits[o1 + 1]) - originY;
        float s1z1 = Float.intBitsToFloat(vertexBits[o1 + 2]) - originZ;

        float s1x2 = Float.intBitsToFloat(vertexBits[o1 + 8]) - originX;
        float s1y2 = Float.intBitsToFloat(vertexBits[o1 + 9]) - originY;
        float s1z2 = Float.intBitsToFloat(vertexBits[o1 + 10]) - originZ;

        float s1x3 = Float.intBitsToFloat(vertexBits[o1 + 16]) - originX;
        float s1y3 = Float.intBitsToFloat(vertexBits[o1 + 17]) - originY;
        float s1z3 = Float.intBitsToFloat(vertexBits[o1 + 18]) - originZ;

        float s1x4 = Float.intBitsToFloat(vertexBits[o1 + 24]) - originX;
        float s1y4 = Float.intBitsToFloat(vertexBits[o1 + 25]) - originY;
        float s1z4 = Float.intBitsToFloat(vertexBits[o1 + 26]) - originZ;

        float s2x1 = Float.intBitsToFloat(vertexBits[o2]) - originX;
        float s2y1 = Float.intBitsToFloat(vertexBits[o2 + 1]) - originY;
        float s2z1 = Float.intBitsToFloat(vertexBits[o2 + 2]) - originZ;

        float s2x2 = Float.intBitsToFloat(vertexBits[o2 + 8]) - originX;
        float s2y2 = Float.intBitsToFloat(vertexBits[o2 + 9]) - originY;
        float s2z2 = Float.intBitsToFloat(vertexBits[o2 + 10]) - originZ;

        float s2x3 = Float.intBitsToFloat(vertexBits[o2 + 16]) - originX;
        float s2y3 = Float.intBitsToFloat(vertexBits[o2 + 17]) - originY;
        float s2z3 = Float.intBitsToFloat(vertexBits[o2 + 18]) - originZ;

        float s2x4 = Float.intBitsToFloat(vertexBits[o2 + 24]) - originX;
        float s2y4 = Float.intBitsToFloat(vertexBits[o2 + 25]) - originY;
        float s2z4 = Float.intBitsToFloat(vertexBits[o2 + 26]) - originZ;

        // Subtracting the origin before averaging gives the centroid relative to the origin. For
        // example, x values 0, 1, 1, 0 with originX 0.5 give cX = 0.
        float cX1 = (s1x1 + s1x2 + s1x3 + s1x4) * 0.25F;
        float cY1 = (s1y1 + s1y2 + s1y3 + s1y4) * 0.25F;
        float cZ1 = (s1z1 + s1z2 + s1z3 + s1z4) * 0.25F;
        float cX2 = (s2x1 + s2x2 + s2x3 + s2x4) * 0.25F;
        float cY2 = (s2y1 + s2y2 + s2y3 + s2y4) * 0.25F;
        float cZ2 = (s2z1 + s2z2 + s2z3 + s2z4) * 0.25F;

        float d1 = cX1 * cX1 + cY1 * cY1 + cZ1 * cZ1;
        float d2 = cX2 * cX2 + cY2 * cY2 + cZ2 * cZ2;

        // d2 comes first so farther quads sort before nearer ones. Squared distances keep the same
        // order as real distances, so no square root is taken.
        return Float.compare(d2, d1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Unboxing a null element throws NullPointerException.
        return compareCentroids((Integer) o1, (Integer) o2);
    }
}
