package unnamed;

/**
 * Block renderer of the advanced (model) blocks: the block itself draws nothing, as the tile
 * entity renderer draws its models.
 */
public class ModelBlockRenderer implements Slot2 {
    @Override
    public void renderSides(Block2 block, int metadata, int modelId, BlockRenderBounds renderer) {
    }

    @Override
    public boolean renderWorldBlock(IBlockAccess access, int x, int y, int z, Block2 block, int modelId, BlockRenderBounds renderer) {
        // False reports that nothing was drawn for this block.
        return false;
    }

    @Override
    public boolean canRenderInLayer(int layer) {
        // No layer accepts this block, so it is never drawn with the chunk; the tile entity
        // renderer draws it.
        return false;
    }

    @Override
    public int getRenderType() {
        // Marks the block with the mod's empty render type.
        return AdvancedBlocksMod2.emptyBlockId;
    }
}
