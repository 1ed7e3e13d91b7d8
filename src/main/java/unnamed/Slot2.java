package unnamed;

/**
 * Draws one kind of block model: its sides for an item or inventory view, and the block in the
 * world. canRenderInLayer tells which render passes it takes part in.
 */
public interface Slot2 {
    void renderSides(Block2 block, int metadata, int modelId, BlockRenderBounds renderer);

    boolean renderWorldBlock(IBlockAccess access, int x, int y, int z, Block2 block, int modelId, BlockRenderBounds renderer);

    /**
     * layer is a render pass number. A handler answers true for each pass it draws in.
     */
    boolean canRenderInLayer(int layer);

    int getRenderType();
}
