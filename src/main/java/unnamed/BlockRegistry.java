package unnamed;

/**
 * Shared helpers of the decorated block renderers.
 */
public class BlockRegistry {
    /** Draws the tile entity of the block being rendered. */
    public static final TileEntityRenderable tileRenderer = new TileEntityRenderable();
}
