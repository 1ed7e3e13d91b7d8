package unnamed;

/**
 * Draws a rail lying on a block: one textured quad a little above the block's bottom, level for
 * the flat shapes and rising by one block toward the high side for the ascending ones. It is set
 * up by the block renderer that owns the render context, lighting and block.
 */
public class RailRenderBlock extends BaseRenderBlock {
    /** Height of the rail above the bottom of its block, so it does not fight with the face below. */
    private static final double LIFT = 0.0625D;

    /**
     * Draws the rail of the given shape at x, y, z with the icon of the stack. With bothSides the
     * quad is drawn a second time facing down, so it shows from below as well. Returns whether
     * anything was drawn.
     */
    public boolean renderRail(ItemStack stack, RailShapes shape, int x, int y, int z, boolean bothSides) {
        // With no stack or no shape nothing is drawn, and false is returned.
        if (stack == null || shape == null) {
            return false;
        }
        IIcon icon = BlockHelper.getIcon(stack);
        if (icon == null) {
            icon = Textures.getMissingIcon();
        }
        BufferBuilder buffer = Tessellators.getBuffer();
        // Without a world and a render context, the buffer keeps whatever brightness it held
        // before.
        if (this.world != null && this.renderContext != null) {
            buffer.setBrightness(this.world.getPackedLight(this.renderContext.world, x, y, z));
        }
        buffer.setColorOpaque(1.0F, 1.0F, 1.0F);

        // Corner heights, in the order (0,0), (1,0), (1,1), (0,1) of x and z within the block.
        double h00 = LIFT;
        double h10 = LIFT;
        double h11 = LIFT;
        double h01 = LIFT;
        // An ascending rail raises the two corners on its high side by one block. For
        // ASCENDING_EAST, the x = 1 corners are at 1.0625 and the x = 0 corners at 0.0625. The
        // curved shapes fall to default and lie flat.
        switch (shape) {
            case ASCENDING_EAST:
                h10 += 1.0D;
                h11 += 1.0D;
                break;
            case ASCENDING_WEST:
                h00 += 1.0D;
                h01 += 1.0D;
                break;
            case ASCENDING_NORTH:
                h00 += 1.0D;
                h10 += 1.0D;
                break;
            case ASCENDING_SOUTH:
                h11 += 1.0D;
                h01 += 1.0D;
                break;
            default:
                break;
        }
        double minU = icon.getMinU();
        double maxU = icon.getMaxU();
        double minV = icon.getMinV();
        double maxV = icon.getMaxV();
        // East-west shapes turn the texture a quarter, so the rails run along x.
        boolean alongX = shape == RailShapes.EAST_WEST || shape == RailShapes.ASCENDING_EAST || shape == RailShapes.ASCENDING_WEST;
        // The texture coordinates are indexed in the corner order above: 0 is (0,0), 1 is (1,0), 2
        // is (1,1) and 3 is (0,1).
        double[] u = alongX ? new double[] {minU, minU, maxU, maxU} : new double[] {minU, maxU, maxU, minU};
        double[] v = alongX ? new double[] {minV, maxV, maxV, minV} : new double[] {minV, minV, maxV, maxV};

        // The corners are added in the order (0,0), (0,1), (1,1), (1,0); each vertex takes the
        // coordinates of its own corner.
        buffer.addVertexWithUV(x, y + h00, z, u[0], v[0]);
        buffer.addVertexWithUV(x, y + h01, z + 1, u[3], v[3]);
        buffer.addVertexWithUV(x + 1, y + h11, z + 1, u[2], v[2]);
        buffer.addVertexWithUV(x + 1, y + h10, z, u[1], v[1]);
        if (bothSides) {
            // The same corners in reverse order wind the quad the other way, so it faces down.
            buffer.addVertexWithUV(x + 1, y + h10, z, u[1], v[1]);
            buffer.addVertexWithUV(x + 1, y + h11, z + 1, u[2], v[2]);
            buffer.addVertexWithUV(x, y + h01, z + 1, u[3], v[3]);
            buffer.addVertexWithUV(x, y + h00, z, u[0], v[0]);
        }
        return true;
    }
}
