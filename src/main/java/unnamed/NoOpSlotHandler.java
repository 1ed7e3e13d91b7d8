package unnamed;

/**
 * Renders nothing and accepts every slot index, with a stack limit of 0.
 */
public class NoOpSlotHandler implements Slot2 {
    @Override
    public void addBlock(Block2 block, int x, int y, BlockRenderBounds renderBounds) {}

    @Override
    public boolean shouldRender(IBlockAccess world, int x, int y, int z, Block2 block, int side, BlockRenderBounds bounds) {
        return false;
    }

    @Override
    public boolean isSlotAllowed(int index) {
        return true;
    }

    @Override
    public int getStackLimit() {
        return 0;
    }
}
