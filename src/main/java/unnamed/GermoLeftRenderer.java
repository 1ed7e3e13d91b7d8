/*
 * Draws a PressTileEntity with one armor-set model and its texture, placed from the block's
 * metadata. The origin moves to the block center raised 1.5. Then comes a per-metadata shift of
 * two blocks sideways and one down, then a quarter-turn per metadata step, then a flip about Z.
 */
package unnamed;

public class GermoLeftRenderer extends TileEntityRendererBase
{
    public static final ModelPanelSet modelBase = new ModelPanelSet();
    public static final ModelArmorSet modelLeft = new ModelArmorSet();
    public static final ResourceLocation TEXTURE = new ResourceLocation("techne_block", "textures/blocks/ModelGermoLeft.png");

    @Override
    public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks)
    {
        // The cast requires a PressTileEntity; other tile types throw ClassCastException.
        this.renderGermoLeft((PressTileEntity)tile, x, y, z, partialTicks);
    }

    @Override
    public void renderTileEntityFast(TileEntity tile, double x, double y, double z, float partialTicks) {}

    private void renderGermoLeft(PressTileEntity tile, double x, double y, double z, float partialTicks)
    {
        int meta = tile.getWorld().getBlockMetadata(tile.xCoord, tile.yCoord, tile.zCoord);
        float interpolated = tile.prevProgress + (tile.progress - tile.prevProgress);
        float doubled = tile.prevProgress + (tile.progress - tile.prevProgress) * 2.0F;
        GL.glPushMatrix();
        GL.glTranslated(x, y, z);
        GL.glTranslatef(0.5F, 1.5F, 0.5F);
      
        // Example: metadata 1 shifts by -2 on x and then turns -90 degrees about Y; values above 3
        // get no shift but are still turned -90 per step.
        if (meta == 0)
        {
            GL.glTranslatef(0.0F, -1.0F, 2.0F);
        }
        else if (meta == 1)
        {
            GL.glTranslatef(-2.0F, -1.0F, 0.0F);
        }
        else if (meta == 2)
        {
            GL.glTranslatef(0.0F, -1.0F, -2.0F);
        }
        else if (meta == 3)
        {
            GL.glTranslatef(2.0F, -1.0F, 0.0F);
        }

        GL.glRotatef(90.0F * -meta, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        bindTexture(TEXTURE);
        modelLeft.render();
        GL.glTranslatef(0.0F, 0.0F, 0.0F);
        GL.glPopMatrix();
    }
}
