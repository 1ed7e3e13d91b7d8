/*
 * A BufferBuilder whose methods discard all input and always report zero vertices. EMPTY is a
 * shared instance for callers that need a buffer but must not draw anything.
 */
package unnamed;

public class NullEffect extends BufferBuilder {
    public static BufferBuilder EMPTY = new NullEffect();

    @Override
    public void reset() {
    }

    @Override
    public void setBrightness(int level) {
    }

    @Override
    public void addVertex(double x, double y, double z) {
    }

    @Override
    public int getVertexCount() {
        return 0;
    }
}
