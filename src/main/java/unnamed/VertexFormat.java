package unnamed;

import java.nio.ByteBuffer;

/**
 * Layout of one vertex in an uploaded buffer, given as the ints it takes from the eight-int
 * vertices that the buffer builders write (x, y, z, u, v, color, normal, light).
 */
public class VertexFormat {
    private final String name;
    private final int[] elements;

    public VertexFormat(String name, int... elements) {
        this.name = name;
        this.elements = elements;
    }

    public boolean hasQuadWriter() {
        // An empty layout writes nothing, so it has no quad writer.
        return this.elements.length > 0;
    }

    /** Ints per vertex. */
    public int getIntegerSize() {
        // This is also the number of ints writeQuad puts per vertex. Bytes per vertex are four
        // times this: 8 ints make 32 bytes.
        return this.elements.length;
    }

    /** Whether the layout holds the given int of the eight-int vertex. */
    public boolean has(int element) {
        for (int e : this.elements) {
            if (e == element) {
                return true;
            }
        }
        return false;
    }

    /** Writes the four vertices of the quad in this layout. */
    public void writeQuad(QuadAccess quad, ByteBuffer buffer) {
        for (int vertex = 0; vertex < 4; vertex++) {
            for (int element : this.elements) {
                // Vertices are written one after another, each with all its ints in element order.
                // A quad takes 4 × getIntegerSize() ints, for example 128 bytes for 8 elements.
                buffer.putInt(valueOf(quad, vertex, element));
            }
        }
    }

    private static int valueOf(QuadAccess quad, int vertex, int element) {
        switch (element) {
            case 0:
                // Floats go in as their raw bits, so the buffer holds them as plain 32-bit floats.
                return Float.floatToRawIntBits(quad.getX(vertex));
            case 1:
                return Float.floatToRawIntBits(quad.getY(vertex));
            case 2:
                return Float.floatToRawIntBits(quad.getZ(vertex));
            case 3:
                return Float.floatToRawIntBits(quad.getU(vertex));
            case 4:
                return Float.floatToRawIntBits(quad.getV(vertex));
            case 5:
                return quad.getColor(vertex);
            case 6:
                return quad.getOverlay(vertex);
            default:
                // Any element outside 0 to 6 reads the light, not only 7.
                return quad.getLight(vertex);
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
