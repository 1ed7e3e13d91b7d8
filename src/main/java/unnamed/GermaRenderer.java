/*
 * Draws a FlapTileEntity as two OBJ models sharing one texture: a frame that stays fixed, and a
 * flap turned about Y by the angle the tile keeps for its current facing. Both are placed inside
 * one pushed matrix from the block's metadata, so frame and flap share position, turn and scale.
 */
package unnamed;

public class GermaRenderer extends TileEntityRendererBase {

    public static final ResourceLocation TEXTURE;
    private final ModelHolder model = new ModelHolder(new ResourceLocation("techne_block",
            "models/Germa.obj"));
    private final ModelHolder protection = new ModelHolder(new ResourceLocation("techne_block",
            "models/GermaRamka.obj"));
    
    static {
        TEXTURE = new ResourceLocation("techne_block",
                "textures/blocks/Germa.png");
    }

    @Override
    public void renderTileEntityAt(TileEntity t, double x, double y, double z, float partialTicks) {
        // The cast requires the tile to be a FlapTileEntity; any other type throws
        // ClassCastException.
        renderGerma((FlapTileEntity) t, x, y, z, partialTicks);
    }

    @Override
    public void renderTileEntityFast(TileEntity t, double x, double y,
            double z, float partialTicks) {
    }

    private void renderGerma(FlapTileEntity t, double x, double y, double z,
            float partialTicks) {
        int meta = t.getWorld().getBlockMetadata(t.xCoord, t.yCoord, t.zCoord);

        GL.glPushMatrix();
        GL.glTranslated(x, y, z);
        // Metadata 0 to 3 each get their own small offset inside the cell; any other value gets
        // none.
        if (meta == 0)
            GL.glTranslatef(0.3F, 0.0F, 0.1F);
        else if (meta == 1)
            GL.glTranslatef(0.9F, 0.0F, 0.3F);
        else if (meta == 2)
            GL.glTranslatef(0.7F, 0.0F, 0.9F);
        else if (meta == 3)
            GL.glTranslatef(0.1F, 0.0F, 0.7F);
        // Metadata 1 turns the model -90 degrees about Y, and metadata 3 turns it -270.
        GL.glRotatef(90.0F * -meta, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        bindTexture(TEXTURE);
        GL.glScalef(0.53F, 0.53F, 0.55F);

       

        protection.draw();
        
        // The frame is drawn before this turn, so only the flap model moves; of the four angles,
        // only the one matching facing is applied.
        if (t.facing == 90)
			GL.glRotatef(t.flapAngle1, 0, 1, 0);
		if (t.facing == 0)
			GL.glRotatef(t.flapAngle2, 0, 1, 0);
		if (t.facing == 180)
			GL.glRotatef(t.flapAngle3, 0, 1, 0);
		if (t.facing == 270)
			GL.glRotatef(t.flapAngle4, 0, 1, 0);
        model.draw();
        GL.glPopMatrix();
    }
}
