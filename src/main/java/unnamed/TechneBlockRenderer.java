/*
 * Draws the block's tile entity as two models, a fixed body and a moving part that slides by the
 * entity's openness, both turned to the facing stored in block metadata. TechneItemRenderer reuses
 * the same models and texture.
 */
package unnamed;

public class TechneBlockRenderer extends TileEntityRendererBase {
	public static final ModelPanelSet modelMain = new ModelPanelSet();
	public static final ModelHatchDoor modelPart = new ModelHatchDoor();
	public static final ResourceLocation texture = new ResourceLocation(TechneBlockMod.MODID, "textures/blocks/model_techne.png");
    @Override
	public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks) {
        this.renderModel((TileEntityTechne) tile, x, y, z, partialTicks);
	}
	
    private void renderModel(TileEntityTechne te, double x, double y, double z, float partialTicks) {
        // Metadata 0 to 3 picks both an offset and a 90-degree turn; other values get the turn but
        // no offset.
        int facing = te.getWorld().getBlockMetadata(te.xCoord, te.yCoord, te.zCoord);
        float open = te.prevOpenness + (te.openness - te.prevOpenness);

        GL.glPushMatrix();
        // Origin moves to the block's horizontal centre and 1.5 up; each facing then shifts the
        // model two blocks along one axis, e.g. facing 1 puts it at x - 1.5 before turning 90
        // degrees.
        GL.glTranslatef((float) x + 0.5f, (float) y + 1.5f, (float) z + 0.5f);

        if (facing == 0)
            GL.glTranslatef(0.0f, -1.0f, 2.0f);
        else if (facing == 1)
            GL.glTranslatef(-2.0f, -1.0f, 0.0f);
        else if (facing == 2)
            GL.glTranslatef(0.0f, -1.0f, -2.0f);
        else if (facing == 3)
            GL.glTranslatef(2.0f, -1.0f, 0.0f);

        GL.glRotatef(90.0F * facing, 0.0F, 1.0F, 0.0F);
        // Flips the model upside down about Z before drawing.
        GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);

        this.bindTexture(TechneBlockRenderer.texture);

        TechneBlockRenderer.modelMain.renderScaled();

        GL.glTranslatef(0.0F, 0.0F, 0.0F);
        // the moving part slides along Y by how far the block is opened
        GL.glTranslatef(0.0F, -3.3F * open, 0.0F);
        // At openness 0.5 the part is shifted -1.65 units from the body; at 1 the shift is -3.3.
        TechneBlockRenderer.modelPart.renderScaled();
        GL.glPopMatrix();
    }

	@Override
	public void renderTileEntityFast(TileEntity tile, double x, double y,
			double z, float partialTicks) {
		
	}
	
}
