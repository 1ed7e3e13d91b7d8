/*
 * Draws a GermoLeftTileEntity with an armor-set model and the same texture file as
 * GermoLeftRenderer, turning it by positive quarter-turns of metadata instead of negative ones.
 */
package unnamed;

public class GermoRightRenderer extends TileEntityRendererBase
{
    public static final ModelArmorSet model = new ModelArmorSet();
    public static final ResourceLocation TEXTURE = new ResourceLocation("techne_block", "textures/blocks/ModelGermoLeft.png");

    @Override
    public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks)
    {
        // Requires a GermoLeftTileEntity; any other tile type fails the cast.
        this.renderGermoRight((GermoLeftTileEntity)tile, x, y, z, partialTicks);
    }

    @Override
    public void renderTileEntityFast(TileEntity tile, double x, double y, double z, float partialTicks) {}

    private void renderGermoRight(GermoLeftTileEntity tile, double x, double y, double z, float partialTicks)
    {
        int meta = tile.getWorld().getBlockMetadata(tile.xCoord, tile.yCoord, tile.zCoord);
        GL.glPushMatrix();
        GL.glTranslated(x, y, z);
        // This fixed offset is applied before the turn, so it is the same in world space for every
        // metadata value.
        GL.glTranslatef(-1.2F, -1.5F, -0.8F);
        // Each metadata step turns 90 degrees; for example meta 2 gives 180 degrees.
        GL.glRotatef(90.0F * meta, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        bindTexture(TEXTURE);
        model.render();
        GL.glTranslatef(0.0F, 0.0F, 0.0F);
        GL.glPopMatrix();
    }
}
