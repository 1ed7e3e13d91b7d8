/*
 * Draws a decoration's model at its tile entity. The renderer looks up the block at the tile's
 * coordinates and skips air or anything that is not a DecorBlock. It reads the metadata to pick a
 * rotation, offsets and scale, then binds the block's texture and draws its model inside a pushed
 * matrix. The fast-render hook is empty.
 */
package unnamed;

public class DecorTileEntityRenderer extends TileEntityRendererBase {
	@Override
	public void renderTileEntityAt(TileEntity tile, double x, double y, double z, float partialTicks) {
        Block2 block = tile.getWorld().getBlock(tile.xCoord, tile.yCoord, tile.zCoord);
		if (block != Blocks.AIR) {
			if (block instanceof DecorBlock) {
                DecorBlock deco = (DecorBlock)block;
                int meta = tile.getWorld().getMetadata(tile.xCoord, tile.yCoord, tile.zCoord);

                // These defaults apply to metadata outside 0 to 3. The translation then becomes x
                // + 0.5 and z + 1.5, and dir 0 gives a 90 degree turn.
                float forwardOffset = 1.0F;
                float rightOffset = 1.0F;
                float scale = 1.0F;
                int dir = 0;

                // facing, offset and scale are chosen by the block metadata
                if (meta == 2) {dir = 90;forwardOffset = 1.0F;rightOffset = 0.0F;scale = 0.8F;}
                if (meta == 1) {dir = 180;forwardOffset = 1.0F;rightOffset = 0.0F;scale = 0.5F;}
                if (meta == 0) {forwardOffset = 1.0F;rightOffset = 0.0F;scale = 1.2F;dir = 270;}
                if (meta == 3) {forwardOffset = 1.0F;rightOffset = 0.0F;scale = 1.6F;dir = 0;}

				GL.glPushMatrix();
				{
					GL.glTranslated(x + forwardOffset - 0.5, y + -0.0, z + rightOffset + 0.5);
					// The +90 shifts every facing by a quarter turn. Metadata 2 gives 180, 1 gives
					// 270, 0 gives 360 and 3 gives 90 degrees about Y.
					GL.glRotatef((float)(dir + 90), 0.0F, 1.0F, 0.0F);
					// Only collidable decorations use the metadata scale. Metadata 3 gives 0.625 ×
					// 1.6 = 1.0, and metadata 1 gives 0.3125.
					if (deco.collidable) {GL.glScalef(0.625F * scale, 0.625F * scale, 0.625F * scale);} else {
						// size is 0.5, so non-collidable decorations are drawn at a fixed 1.125
						// whatever the metadata.
						float size = (16.0F - 8.0F) / 16.0F;
						GL.glScalef(0.625F + size, 0.625F + size, 0.625F + size);
					}
                    RenderList tes = GlState.begin(false);
					tes.setNormalMapping(false);
					tes.setColors(false);
					tes.setTexture(false);
					tes.setLightMap(false);
					TextureManager.bind(deco.texture);
					deco.model.drawAll(tes);
					GlState.end();
				}
				GL.glPopMatrix();
			}
		}
	}

	@Override
	public void renderTileEntityFast(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
	}
}
