package unnamed;

/**
 * Renders nothing, takes part in every layer, and has render type 0.
 */
public class NoOpSlotHandler implements Slot2 {
    @Override
    public void renderSides(Block2 block, int x, int y, BlockRenderBounds renderBounds) {}

    @Override
    public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block2 block, int side, BlockRenderBounds bounds) {
        return false;
    }

    @Override
    public boolean canRenderInLayer(int index) {
        return true;
    }

    @Override
    public int getRenderType() {
        return 0;
    }
}
