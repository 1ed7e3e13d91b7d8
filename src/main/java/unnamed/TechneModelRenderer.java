/*
 * Draws a TechneTileEntity as two scaled models with one texture, turned a quarter-turn about Y
 * per metadata step and flipped about Z.
 */
package unnamed;

public class TechneModelRenderer extends TileEntityRendererBase
{
    public static final ModelPanelSet modelA = new ModelPanelSet();
    public static final ModelHatchDoor modelB = new ModelHatchDoor();
    public static final ResourceLocation TEXTURE = new ResourceLocation("techne_block", "textures/blocks/model_techne.png");

    @Override
    public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks)
    {
        // Requires a TechneTileEntity; any other tile type fails the cast.
        this.renderTechne((TechneTileEntity)tile, x, y, z, partialTicks);
    }

    @Override
    public void renderTileEntityFast(TileEntity tile, double x, double y, double z, float partialTicks) {}

    private void renderTechne(TechneTileEntity tile, double x, double y, double z, float partialTicks)
    {
        int meta = tile.getWorld().getBlockMetadata(tile.xCoord, tile.yCoord, tile.zCoord);
       

        GL.glPushMatrix();
        GL.glTranslated(x, y, z);
        GL.glTranslatef(0.5F, 1.5F, 0.5F);
        
        GL.glRotatef(90.0F * meta, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        bindTexture(TEXTURE);
        modelA.renderScaled();
        

        // In the frame flipped about Z, this negative Y shift moves the second model three units
        // up in world space from the first.
        GL.glTranslatef(0.0F, -3.0F, 0.0F);
     
        
        modelB.renderScaled();
        GL.glPopMatrix();

    }
}
