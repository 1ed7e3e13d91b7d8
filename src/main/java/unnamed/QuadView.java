package unnamed;

public interface QuadView extends QuadAccess {
    static QuadView create() {
        return new MutableQuad();
    }

    /**
     * Whether diffuse lighting is enabled for this quad.
     */
    boolean isDiffuseLighting();

    /**
     * Returns true if the loaded geometry of this quad is degenerate.
     */
    boolean isDegenerate();

    Direction getDirection();

    /**
     * Copies all vertex data and metadata from the given quad into this one.
     *
     * @param target The quad to copy data from
     * @return This quad
     */
    QuadView copyFrom(QuadView target);

    /**
     * Returns the packed vertex data array backing this instance, without making a copy.
     */
    int[] getVertexData();

    /**
     * Reads INTS_PER_QUAD ints from quadData starting at startIndex and offsets the positions by
     * the origin.
     */
    void load(int[] quadData, int startIndex, MutableQuad.BakeFlags f, int quadVertexCount, float originX, float originY, float originZ);
}
