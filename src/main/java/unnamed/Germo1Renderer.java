/*
 * Draws a Germo1TileEntity as a fixed base model plus a second model shifted along the model's Y
 * axis by the tile's progress. Metadata sets a two-block offset and a quarter-turn per step before
 * both models are drawn with one texture.
 */
package unnamed;

public class Germo1Renderer extends TileEntityRendererBase
{
    public static final ModelPanelSet modelA = new ModelPanelSet();
    public static final ModelCrateRack modelB = new ModelCrateRack();
    public static final ResourceLocation TEXTURE = new ResourceLocation("techne_block", "textures/blocks/ModelGermo1.png");


    @Override
    public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks)
    {
        this.renderGermo1((Germo1TileEntity)tile, x, y, z, partialTicks);
    }

    @Override
    public void renderTileEntityFast(TileEntity tile, double x, double y, double z, float partialTicks) {}

    private void renderGermo1(Germo1TileEntity tile, double x, double y, double z, float partialTicks)
    {
        int meta = tile.getWorld().getBlockMetadata(tile.xCoord, tile.yCoord, tile.zCoord);

        float progress = tile.prevProgress + (tile.progress - tile.prevProgress);

        GL.glPushMatrix();
        // Moves the origin to the block center raised by 1.5; each metadata branch below lowers it
        // by 1, which leaves a net half-block rise.
        GL.glTranslatef((float)x + 0.5F, (float)y + 1.5F, (float)z + 0.5F);
    
        // Same two-block offset per facing as the left renderer, rotated with negative meta.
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

        GL.glRotatef(-90.0F * meta, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        bindTexture(TEXTURE);
        modelA.render();
        // After the 180-degree turn about Z, this negative Y shift points up in world space, so at
        // progress 1 the second model sits 3.3 blocks above the base.
        GL.glTranslatef(0.0F, -3.3F * progress, 0.0F);
    
        modelB.render();
        GL.glPopMatrix();
    }
}
