package unnamed;

/**
 * Shared helpers of the decorated block renderers.
 */
public class BlockRegistry {
    /** Draws the tile entity of the block being rendered. */
    public static final TileEntityRenderable tileRenderer = new TileEntityRenderable();
    /** The connecting panel block, whose bounds follow the box being drawn. */
    public static final BoundsRenderer boundsRenderer = new BoundsRenderer();
}
