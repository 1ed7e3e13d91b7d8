/*
 * Draws an entity as a textured box. doRender moves the matrix to the entity's position and binds
 * the block texture. renderBlockEntity then emits six faces at the local origin in one quad batch
 * before the matrix is popped.
 */
package unnamed;

public class BlockModelRenderer extends EntityRenderer {

	@Override
	public void doRender(Entity entity,
		double x, double y, double z, float f, float tick) {
		GL.glPushMatrix();
		GL.glTranslated(x, y, z);

		this.bindTexture(this.getTexture(entity));
		this.renderBlockEntity((BlockEntity) entity, (int) x, (int) y, (int) z);

		GL.glPopMatrix();
	}

	private void renderBlockEntity(BlockEntity be, int x, int y, int z) {
		BlockRenderBounds bounds = BlockRenderBounds.create();
		BufferBuilder buffer = Tessellators.getBuffer();
		buffer.startDrawingQuads();

		double[] d = be.getBounds();
		// The entity supplies six bound values and a color key; the color is applied opaque to
		// every face.
		bounds.setBounds(d[0], d[1], d[2], d[3], d[4], d[5]);
		final float[] col = SmoothLighting.toRgbFloats(BlockColors.getColor(be.getColorKey()));
		buffer.setColorOpaque(col[0], col[1], col[2]);

		IIcon icon = be.getIcon();

		// Locking gives all six faces the entity's rotation instead of the per-face rotations in
		// the bounds. The unlock afterwards lets later faces read their own.
		BlockFaceRenderer.lockRotation(be.getRotation());
		buffer.setNormal(0, -1, 0);
		BlockFaceRenderer.renderBottom(bounds, 0, 0, 0, icon);

		buffer.setNormal(0, 1, 0);
		BlockFaceRenderer.renderTop(bounds, 0, 0, 0, icon);

		buffer.setNormal(0, 0, -1);
		BlockFaceRenderer.renderNorth(bounds, 0, 0, 0, icon);

		buffer.setNormal(0, 0, 1);
		BlockFaceRenderer.renderSouth(bounds, 0, 0, 0, icon);

		buffer.setNormal(-1, 0, 0);
		BlockFaceRenderer.renderWest(bounds, 0, 0, 0, icon);

		buffer.setNormal(1, 0, 0);
		BlockFaceRenderer.renderEast(bounds, 0, 0, 0, icon);
		BlockFaceRenderer.unlockRotation();

		buffer.draw();
	}

	@Override
	public ResourceLocation getTexture(Entity entity) {
		return Textures.BLOCKS_TEXTURE;
	}
}
