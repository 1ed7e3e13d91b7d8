package unnamed;

/**
 * Positions of the vertices of a face, by index.
 */
public interface VertexSource {
    /**
     * All three getters take the same vertex index.
     */
    float getX(int index);

    float getY(int index);

    float getZ(int index);
}
