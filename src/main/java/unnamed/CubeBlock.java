/*
 * Sets a full unit cube as the bounds before the base class draws the sides.
 */
package unnamed;

public class CubeBlock extends BaseRenderBlock
{
    @Override
    public void renderSides(Block2 block, int x, int z, BlockRenderBounds bounds)
    {
        bounds.setBounds(0d, 0d, 0d, 1d, 1d, 1d);
        super.renderSides(block, x, z, bounds);
    }
}
