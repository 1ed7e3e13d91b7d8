package unnamed;

/**
 * The vertex layouts that blocks, entities and plain coloured lines are uploaded in.
 */
public final class VertexFormats {
    /**
     * Each list gives the write order per vertex, not index order. BLOCK puts colour 5 before 3
     * and 4, and 7 before 6.
     */
    public static final VertexFormat BLOCK = new VertexFormat("block", 0, 1, 2, 5, 3, 4, 7, 6);
    public static final VertexFormat ENTITY = new VertexFormat("entity", 0, 1, 2, 5, 3, 4, 6);
    public static final VertexFormat POSITION_COLOR = new VertexFormat("position_color", 0, 1, 2, 5);

    private VertexFormats() {
    }
}
