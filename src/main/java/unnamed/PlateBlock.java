/*
 * Draws the sides as a small centred box, and draws the current block with flat shading forced on
 * only during the base class call.
 */
package unnamed;

public class PlateBlock extends BaseRenderBlock
{
    @Override
    public void renderSides(Block2 block, int x, int z, BlockRenderBounds bounds)
    {
        bounds.setBounds(5d/16d, 6d/16d, 3d/8d, 11d/16d, 10d/16d, 5d/8d);
        super.renderSides(block, x, z, bounds);
    }

    @Override
    public void renderCurrent(int x, int y, int z)
    {
        // Turned off again after the base call so later blocks are shaded normally.
        renderContext.forceFlat = true;
        super.renderCurrent(x, y, z);
        renderContext.forceFlat = false;
    }
}
