/*
 * Draws a block in one of two shapes chosen by the shared TorchState mapper. The first is a body:
 * a thin stick with a torch-textured tip, both built from eight hand-placed corners tilted toward
 * the facing. The second is a top assembly of boxes and side panels, plus a small cube drawn with
 * the lit-torch texture forced. renderCurrent caches the facing and raises the panel and
 * no-collision-check flags, then hands off to renderBody or renderTop. renderBody keeps its
 * corners in the vertices field, and setTextureUV reads them back, so the corners must be rotated
 * before any face is emitted.
 */
package unnamed;

public class BrewingStandRenderer
extends BaseRenderBlock {

	@Override
	public boolean canRenderInLayer(int layer) {
		return false;
	}

	@Override
	public IIcon getFaceIcon(ItemStack itemstack, int s, IIcon origIcon) {
		// The icon comes from the block in the stack, chosen by the world metadata at the tile's
		// position, but only when the tile reports a face for DIRECTIONS[6]; otherwise the default
		// icon is returned and origIcon is ignored.
		Block2 fuel = BlockHelper.getBlock(itemstack);
		if (this.tileEntity.hasFace(Block.DIRECTIONS[6])) {
			int spriteRenderer = this.renderContext.resourceLoader.getBlockMetadata(this.tileEntity.xCoord, this.tileEntity.yCoord, this.tileEntity.zCoord);
			return fuel.getIcon(s, spriteRenderer);
		}
		return Textures.DEFAULT_ICON;
	}

	@Override
	public void renderCurrent(int x, int y, int z) {
		// Both flags stay raised for the whole draw and are lowered at the end; a type other than
		// 0 or 1 draws nothing but still clears them.
		this.renderContext.panelPass = true;
		this.noCollisionCheck = true;
		ItemStack itemstack = this.getItemStack();
		// Cached here because renderTop reads the field instead of asking the mapper again.
		this.facing = stateMapper.getFacing(this.tileEntity);
		switch (stateMapper.getType(this.tileEntity)) {
			case 0: {
				this.renderBody(itemstack, x, y, z);
				break;
			}
			case 1: {
				this.renderTop(itemstack, x, y, z);
			}
		}
		this.noCollisionCheck = false;
		this.renderContext.panelPass = false;
	}

	private void renderBody(ItemStack itemstack, int x, int y, int z) {
		this.renderContext.setBounds(0.4375, 0.0, 0.4375, 0.5625, 0.625, 0.5625);
		BufferBuilder tessellator = Tessellators.getBuffer();
		tessellator.setBrightness(this.world.getBrightness(this.renderContext.resourceLoader, this.tileEntity.xCoord, this.tileEntity.yCoord, this.tileEntity.zCoord));
		tessellator.setColorOpaque(1.0f, 1.0f, 1.0f);
		BlockFaceRenderer.beginPass();
		IIcon torch = null;
		switch (stateMapper.getState(this.tileEntity)) {
			case LIT: {
				torch = Textures.TORCH_LIT;
				break;
			}
			case SMOLDERING: {
				torch = Textures.TORCH_SMOLDERING;
				break;
			}
			case UNLIT: {
				torch = Textures.TORCH_UNLIT;
			}
		}
		// Tip box: corners 0-3 form the bottom ring and 4-7 the top ring, each in the order
		// (-x,-z), (+x,-z), (+x,+z), (-x,+z); it is 0.125 wide and spans y 0.5 to 0.625 before
		// rotation. setTextureUV relies on this ordering to pick each face's corners.
		this.vertices = new Vec3[]{Vec3.create(-0.0625, 0.5, -0.0625), Vec3.create(0.0625, 0.5, -0.0625), Vec3.create(0.0625, 0.5, 0.0625), Vec3.create(-0.0625, 0.5, 0.0625), Vec3.create(-0.0625, 0.625, -0.0625), Vec3.create(0.0625, 0.625, -0.0625), Vec3.create(0.0625, 0.625, 0.0625), Vec3.create(-0.0625, 0.625, 0.0625)};
		// rotateVertices changes these vectors in place, which is why a fresh array is built for
		// each box.
		this.rotateVertices(stateMapper.getFacing(this.tileEntity), this.vertices, x, y, z);
		for (int s = 0; s < 6; ++s) {
			this.setTextureUV(s, torch, false);
		}
		BlockFaceRenderer.endPass();
		// Stick box: same corner order, from y 0 up to 0.5, so its top ring meets the tip's bottom
		// ring.
		this.vertices = new Vec3[]{Vec3.create(-0.0625, 0.0, -0.0625), Vec3.create(0.0625, 0.0, -0.0625), Vec3.create(0.0625, 0.0, 0.0625), Vec3.create(-0.0625, 0.0, 0.0625), Vec3.create(-0.0625, 0.5, -0.0625), Vec3.create(0.0625, 0.5, -0.0625), Vec3.create(0.0625, 0.5, 0.0625), Vec3.create(-0.0625, 0.5, 0.0625)};
		this.rotateVertices(stateMapper.getFacing(this.tileEntity), this.vertices, x, y, z);
		this.faceBuilder.lightBottom(itemstack, x, y, z);
		this.renderFaceOrDefault(itemstack, x, y, z, 0);
		this.faceBuilder.lightTop(itemstack, x, y, z);
		this.renderFaceOrDefault(itemstack, x, y, z, 1);
		this.faceBuilder.lightNorth(itemstack, x, y, z);
		this.renderFaceOrDefault(itemstack, x, y, z, 2);
		this.faceBuilder.lightSouth(itemstack, x, y, z);
		this.renderFaceOrDefault(itemstack, x, y, z, 3);
		this.faceBuilder.lightWest(itemstack, x, y, z);
		this.renderFaceOrDefault(itemstack, x, y, z, 4);
		this.faceBuilder.lightEast(itemstack, x, y, z);
		this.renderFaceOrDefault(itemstack, x, y, z, 5);
	}

	private void renderTop(ItemStack itemstack, int x, int y, int z) {
		// An UP facing gets one centred block from y 0 to 0.375; any other facing gets two pieces
		// turned toward the facing plus a base slab from y 0.25 to 0.375.
		switch (this.facing) {
			case UP: {
				this.renderFaces(itemstack, x, y, z, 0.375, 0.0, 0.375, 0.625, 0.375, 0.625);
				break;
			}
			default: {
				this.renderFaces(itemstack, x, y, z, 0.4375, 0.375, 0.0, 0.5625, 0.75, 0.25, this.facing);
				this.renderFaces(itemstack, x, y, z, 0.375, 0.375, 0.25, 0.625, 0.75, 0.375, this.facing);
				this.renderFaces(itemstack, x, y, z, 0.375, 0.25, 0.375, 0.625, 0.375, 0.625);
			}
		}
		for (int side = 2; side < 6; ++side) {
			Direction forgeDir = Direction.byIndex(side);
			this.renderFaces(itemstack, x, y, z, 0.25, 0.25, 0.25, 0.375, 0.75, 0.375, forgeDir);
			this.renderFaces(itemstack, x, y, z, 0.25, 0.25, 0.375, 0.375, 0.375, 0.625, forgeDir);
			// The inner panel is left out on the side whose index equals facing.ordinal(), so
			// these side indices and the Direction ordinals must line up.
			if (side == this.facing.ordinal()) continue;
			this.renderContext.setBounds(0.375, 0.375, 0.3125, 0.625, 0.75, 0.3125);
			this.setFaceBounds(this.renderContext, forgeDir);
			this.renderSide(Textures.PANEL, x, y, z, forgeDir.getOpposite(), false, false);
		}
		this.renderFaces(itemstack, x, y, z, 0.1875, 0.75, 0.1875, 0.8125, 0.875, 0.8125);
		this.renderFaces(itemstack, x, y, z, 0.3125, 0.875, 0.3125, 0.6875, 0.9375, 0.6875);
		int s = 1;
		// The small cube below is drawn with ambient occlusion and overlays off, inside its own
		// pass, with icon slot 6 forced to the lit torch texture; each flag and override is undone
		// afterwards.
		this.skipAo = true;
		this.inPass = true;
		this.skipOverlay = true;
		BlockFaceRenderer.beginPass();
		this.setForcedIcon(6, Textures.TORCH_LIT);
		this.faceBuilder.reset();
		this.renderFaces(new ItemStack(Blocks.DIRT), x, y, z, 0.4375, 0.375, 0.4375, 0.5625, 0.5, 0.5625);
		this.faceBuilder.clearFixedOverrides();
		this.clearForcedIcon(6);
		BlockFaceRenderer.endPass();
		s = 0;
		this.skipAo = false;
		this.inPass = false;
		this.skipOverlay = false;
	}

	@Override
	public void renderFaceByDirection(int x, int y, int z, int side, IIcon icon) {
		// Type 0 faces are drawn from the rotated stick corners held in vertices, with
		// verticalFlip true; other types use the inherited drawing.
		if (stateMapper.getType(this.tileEntity) == 0) {
			this.setTextureUV(side, icon, true);
		} else {
			super.renderFaceByDirection(x, y, z, side, icon);
		}
	}

	// Moves the vertices into the block, tilting and turning them towards the facing unless it is UP.
	private void rotateVertices(Direction facing, Vec3[] vertices, int x, int y, int z) {
		for (int i = 0; i < 8; ++i) {
			switch (facing) {
				case UP: {
					vertices[i].xPos += (double)x + 0.5;
					vertices[i].yPos += (double)y;
					vertices[i].zPos += (double)z + 0.5;
					break;
				}
				default: {
					// Order matters here: nudge z by 1/16, tilt by a fixed pitch, drop y by
					// 0.4375, apply a quarter-turn pitch, then a yaw of 0, π, π/2 or -π/2 for
					// north, south, west or east; any other facing gets no yaw.
					vertices[i].zPos += 0.0625;
					vertices[i].rotatePitch(-1.186824f);
					vertices[i].yPos -= 0.4375;
					vertices[i].rotatePitch(1.5707964f);
					switch (facing) {
						case NORTH: {
							vertices[i].rotateYaw(0.0f);
							break;
						}
						case SOUTH: {
							vertices[i].rotateYaw((float)Math.PI);
							break;
						}
						case WEST: {
							vertices[i].rotateYaw(1.5707964f);
							break;
						}
						case EAST: {
							vertices[i].rotateYaw(-1.5707964f);
						}
					}
					vertices[i].xPos += (double)x + 0.5;
					vertices[i].yPos += (double)((float)y + 0.1875f);
					vertices[i].zPos += (double)z + 0.5;
				}
			}
		}
	}

	private void setTextureUV(int side, IIcon icon, boolean verticalFlip) {
		double minU;
		double maxU;
		double minV;
		double maxV;
		// U is always pixels 7 to 9 of the icon, a 2-pixel strip; on an icon spanning U 0 to 1
		// that gives 0.4375 to 0.5625.
		if (verticalFlip) {
			minU = icon.interpolateU(7.0);
			maxU = icon.interpolateU(9.0);
			if (side == 0) {
				minV = icon.interpolateV(7.0);
				maxV = icon.interpolateV(9.0);
			} else {
				minV = icon.getMaxV();
				maxV = icon.interpolateV(8.0);
			}
		} else {
			minU = icon.interpolateU(7.0);
			maxU = icon.interpolateU(9.0);
			// Without flip, V runs from maxV down to pixel 2 when PanelPlacer selects the
			// alternate texture, and otherwise covers pixels 6 to 8.
			if (PanelPlacer.useAltTexture()) {
				minV = icon.getMaxV();
				maxV = icon.interpolateV(2.0);
			} else {
				minV = icon.interpolateV(6.0);
				maxV = icon.interpolateV(8.0);
			}
		}
		Vec3 localVertexOne = null;
		Vec3 localVertexTwo = null;
		Vec3 localVertexThree = null;
		Vec3 localVertexFour = null;
		// Corners are picked from the ring layout built in renderBody: 0 is the bottom, 1 the top,
		// 2 the -z face, 3 the +z face, 4 the -x face and 5 the +x face. side must be 0-5, or the
		// corners stay null.
		switch (side) {
			case 0: {
				localVertexOne = this.vertices[0];
				localVertexTwo = this.vertices[1];
				localVertexThree = this.vertices[2];
				localVertexFour = this.vertices[3];
				break;
			}
			case 1: {
				localVertexOne = this.vertices[7];
				localVertexTwo = this.vertices[6];
				localVertexThree = this.vertices[5];
				localVertexFour = this.vertices[4];
				break;
			}
			case 2: {
				localVertexOne = this.vertices[1];
				localVertexTwo = this.vertices[0];
				localVertexThree = this.vertices[4];
				localVertexFour = this.vertices[5];
				break;
			}
			case 3: {
				localVertexOne = this.vertices[3];
				localVertexTwo = this.vertices[2];
				localVertexThree = this.vertices[6];
				localVertexFour = this.vertices[7];
				break;
			}
			case 4: {
				localVertexOne = this.vertices[0];
				localVertexTwo = this.vertices[3];
				localVertexThree = this.vertices[7];
				localVertexFour = this.vertices[4];
				break;
			}
			case 5: {
				localVertexOne = this.vertices[2];
				localVertexTwo = this.vertices[1];
				localVertexThree = this.vertices[5];
				localVertexFour = this.vertices[6];
			}
		}
		PanelPlacer.placeVertex(this.renderContext, localVertexOne.xPos, localVertexOne.yPos, localVertexOne.zPos, minU, maxV);
		PanelPlacer.placeVertex(this.renderContext, localVertexTwo.xPos, localVertexTwo.yPos, localVertexTwo.zPos, maxU, maxV);
		PanelPlacer.placeVertex(this.renderContext, localVertexThree.xPos, localVertexThree.yPos, localVertexThree.zPos, maxU, minV);
		PanelPlacer.placeVertex(this.renderContext, localVertexFour.xPos, localVertexFour.yPos, localVertexFour.zPos, minU, minV);
	}

	/**
	 * Holds the corners of the box being drawn; rotateVertices rewrites it in place and
	 * setTextureUV reads it.
	 */
	private Vec3[] vertices = new Vec3[8];
	private static TorchState stateMapper = new TorchState();
	private Direction facing;
}
