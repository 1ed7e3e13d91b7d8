/*
 * Draws a painting entity as a grid of 16-unit tiles, each a thin box. Each box's front samples
 * the painting's region of a 256-pixel texture sheet, and its back and edges sample fixed frame
 * strips. doRender positions, turns and scales to 1/16, then drawPainting walks the tiles.
 * drawPainting calls applyBrightness before each tile, so every tile is lit from the block it
 * covers.
 */
package unnamed;

import org.lwjgl.opengl.GL12;

public class PaintingRenderer extends EntityRenderer {
	public static ResourceLocation paintingTexture = new ResourceLocation("textures/painting/paintings_jane_doe.png");

	/**
	 * Renders the painting entity.
	 */
	public void doRender(PaintingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		GL.glPushMatrix();
		GL.glTranslated(x, y, z);
		GL.glRotatef(entityYaw, 0.0F, 1.0F, 0.0F);
		// Rescaling normals keeps lighting correct after the 1/16 glScalef below; it is turned off
		// again before the matrix is popped.
		GL.glEnable(GL12.GL_RESCALE_NORMAL);
		this.bindEntityTexture(entity);
		PaintingEntity.Art type = entity.art;
		// At 1/16 scale, 16 units equal one block, so each tile covers one block.
		float scale = 0.0625F;
		GL.glScalef(scale, scale, scale);
		this.drawPainting(entity, type.sizeX, type.sizeY, type.offsetX, type.offsetY);
		GL.glDisable(GL12.GL_RESCALE_NORMAL);
		GL.glPopMatrix();
	}

	public ResourceLocation getEntityTexture(PaintingEntity entity) {
		return paintingTexture;
	}

	public void drawPainting(PaintingEntity entity, int sizeX, int sizeY, int uPosition, int vPosition) {
		// The painting is centered on its origin. For example, sizeX 32 gives startX -16 and tiles
		// spanning x -16..0 and 0..16.
		float startX = -sizeX / 2.0F;
		float startY = -sizeY / 2.0F;
		float halfDepth = 0.5F;
		// texture coordinates of the frame's back, top/bottom edges and sides
		float backMinU = 0.75F;
		float backMaxU = 0.8125F;
		float backMinV = 0.0F;
		float backMaxV = 0.0625F;
		float edgeMinU = 0.75F;
		float edgeMaxU = 0.8125F;
		float edgeMinV = 0.001953125F;
		float edgeMaxV = 0.001953125F;
		float sideMinU = 0.7519531F;
		float sideMaxU = 0.7519531F;
		float sideMinV = 0.0F;
		float sideMaxV = 0.0625F;

		// Integer division means a size that is not a multiple of 16 loses its remainder.
		for (int column = 0; column < sizeX / 16; ++column) {
			for (int row = 0; row < sizeY / 16; ++row) {
				float maxX = startX + (column + 1) * 16;
				float minX = startX + column * 16;
				float maxY = startY + (row + 1) * 16;
				float minY = startY + row * 16;
				this.applyBrightness(entity, (maxX + minX) / 2.0F, (maxY + minY) / 2.0F);
				// Front U runs backwards across the columns. For uPosition 0 and sizeX 32, column
				// 0 maps to U 16/256..32/256.
				float frontMaxU = (uPosition + sizeX - column * 16) / 256.0F;
				float frontMinU = (uPosition + sizeX - (column + 1) * 16) / 256.0F;
				float frontMaxV = (vPosition + sizeY - row * 16) / 256.0F;
				float frontMinV = (vPosition + sizeY - (row + 1) * 16) / 256.0F;
				BufferBuilder tessellator = Tessellators.getBuffer();
				tessellator.startDrawingQuads();
				tessellator.setNormal(0.0F, 0.0F, -1.0F);
				tessellator.addVertexWithUV(maxX, minY, -halfDepth, frontMinU, frontMaxV);
				tessellator.addVertexWithUV(minX, minY, -halfDepth, frontMaxU, frontMaxV);
				tessellator.addVertexWithUV(minX, maxY, -halfDepth, frontMaxU, frontMinV);
				tessellator.addVertexWithUV(maxX, maxY, -halfDepth, frontMinU, frontMinV);
				tessellator.setNormal(0.0F, 0.0F, 1.0F);
				tessellator.addVertexWithUV(maxX, maxY, halfDepth, backMinU, backMinV);
				tessellator.addVertexWithUV(minX, maxY, halfDepth, backMaxU, backMinV);
				tessellator.addVertexWithUV(minX, minY, halfDepth, backMaxU, backMaxV);
				tessellator.addVertexWithUV(maxX, minY, halfDepth, backMinU, backMaxV);
				tessellator.setNormal(0.0F, 1.0F, 0.0F);
				tessellator.addVertexWithUV(maxX, maxY, -halfDepth, edgeMinU, edgeMinV);
				tessellator.addVertexWithUV(minX, maxY, -halfDepth, edgeMaxU, edgeMinV);
				tessellator.addVertexWithUV(minX, maxY, halfDepth, edgeMaxU, edgeMaxV);
				tessellator.addVertexWithUV(maxX, maxY, halfDepth, edgeMinU, edgeMaxV);
				tessellator.setNormal(0.0F, -1.0F, 0.0F);
				tessellator.addVertexWithUV(maxX, minY, halfDepth, edgeMinU, edgeMinV);
				tessellator.addVertexWithUV(minX, minY, halfDepth, edgeMaxU, edgeMinV);
				tessellator.addVertexWithUV(minX, minY, -halfDepth, edgeMaxU, edgeMaxV);
				tessellator.addVertexWithUV(maxX, minY, -halfDepth, edgeMinU, edgeMaxV);
				tessellator.setNormal(-1.0F, 0.0F, 0.0F);
				tessellator.addVertexWithUV(maxX, maxY, halfDepth, sideMaxU, sideMinV);
				tessellator.addVertexWithUV(maxX, minY, halfDepth, sideMaxU, sideMaxV);
				tessellator.addVertexWithUV(maxX, minY, -halfDepth, sideMinU, sideMaxV);
				tessellator.addVertexWithUV(maxX, maxY, -halfDepth, sideMinU, sideMinV);
				tessellator.setNormal(1.0F, 0.0F, 0.0F);
				tessellator.addVertexWithUV(minX, maxY, -halfDepth, sideMaxU, sideMinV);
				tessellator.addVertexWithUV(minX, minY, -halfDepth, sideMaxU, sideMaxV);
				tessellator.addVertexWithUV(minX, minY, halfDepth, sideMinU, sideMaxV);
				tessellator.addVertexWithUV(minX, maxY, halfDepth, sideMinU, sideMinV);
				tessellator.draw();
			}
		}
	}

	public void applyBrightness(PaintingEntity entity, float offsetX, float offsetY) {
		int blockX = MathHelper.floor(entity.posX);
		// Dividing by 16 turns the tile-center offset back into blocks before flooring to a block
		// coordinate.
		int blockY = MathHelper.floor(entity.posY + offsetY / 16.0F);
		int blockZ = MathHelper.floor(entity.posZ);

		// The direction value picks which horizontal axis the painting's width runs along and
		// which sign the offset takes. For example, direction 2 with posX 10.5 and offsetX -8
		// gives floor(10.0) = 10.
		if (entity.direction == 2) {
			blockX = MathHelper.floor(entity.posX + offsetX / 16.0F);
		}

		if (entity.direction == 1) {
			blockZ = MathHelper.floor(entity.posZ - offsetX / 16.0F);
		}

		if (entity.direction == 0) {
			blockX = MathHelper.floor(entity.posX - offsetX / 16.0F);
		}

		if (entity.direction == 3) {
			blockZ = MathHelper.floor(entity.posZ + offsetX / 16.0F);
		}

		int light = renderManager.world.getCombinedLight(blockX, blockY, blockZ, 0);
		// split the packed light value into its two lightmap coordinates
		int lightU = light % 65536;
		int lightV = light / 65536;
		RenderHelper.setLightmapCoords(RenderHelper.lightmapTexture, lightU, lightV);
		GL.glColor3f(1.0F, 1.0F, 1.0F);
	}

	/**
	 * Returns the location of an entity's texture.
	 */
	@Override
	public ResourceLocation getTexture(Entity entity) {
		return this.getEntityTexture((PaintingEntity) entity);
	}

	/**
	 * Renders the given entity as a painting.
	 */
	@Override
	public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((PaintingEntity) entity, x, y, z, entityYaw, partialTicks);
	}
}
