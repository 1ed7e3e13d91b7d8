package unnamed;

/**
 * Attribute slots that the model vertex arrays fill and the shaders bind their inputs to.
 */
public final class VertexAttributes {
    /**
     * Model vertex arrays and shader inputs must both use these indices.
     */
    public static final int POSITION = 0;
    public static final int TEX_COORD = 1;
    public static final int NORMAL = 2;
    public static final int TANGENT = 3;

    private VertexAttributes() {
    }
}
