/*
 * Draws plant-like shapes into the shared buffer from Tessellators.getBuffer(): crossed diagonal
 * quads, a four-armed stem cross, a two-tier double plant with an optional tilted extra quad, and
 * a thin post built from panels around smooth-lit faces. Each drawing method except the post sets
 * the buffer brightness from the block's packed light at the given position before it emits
 * vertices. renderDoublePlant sends each tier to renderStemCross or renderCrossedQuad and shifts
 * the buffer translation between tiers, undoing each shift before it returns. The last four
 * methods only forward to the earlier ones under other names.
 */
package unnamed;

public class PlantBlockRenderer extends BlockFaceRenderer {
	/**
	 * Draws nothing; it only sets the opaque colour for later vertices. The face light for the
	 * stack's block and metadata is turned into RGB floats and passed through the face builder's
	 * grayscale step, and a fixed green (0.45, 0.80, 0.30) replaces it when the tile entity has
	 * property 24 and a colour other than 0xFFFFFF.
	 */
	public static void renderGrassItem(BaseRenderBlock block, ItemStack stack, int x, int y, int z) {
		Block2 tileBlock = BlockHelper.getBlock(stack);
		BufferBuilder buffer = Tessellators.getBuffer();
		float[] rgb = SmoothLighting.toRgbFloats(block.computeFaceLight(tileBlock, stack.getDamage(), x, y, z, 1, null));
		// The same array is read on the next line, so any in-place change applyGrayscale makes
		// carries into the colour.
		block.faceBuilder.applyGrayscale(rgb);
		buffer.setColorOpaque(rgb[0], rgb[1], rgb[2]);
		Block col = block.tileEntity;
		Block blk = block.tileEntity;
		// Both conditions are needed for the green: without property 24, or with a tile colour of
		// exactly 0xFFFFFF, the lit colour set above stays.
		if (col.hasProperty((byte) 24)) {
			if (block.tileEntity.getColor() != 0xFFFFFF) {
				buffer.setColorOpaque(0.45f, 0.80f, 0.30f);
			}
		}
	}

	/**
	 * The stack's block must be a BlockDoublePlant or the cast fails. Always returns true.
	 */
	public static boolean renderDoublePlant(Block block, BlockRenderBounds fr, ItemStack stack, int x, int y, int z, boolean poo) {
		BlockDoublePlant coloredBlock = (BlockDoublePlant) BlockHelper.getBlock(stack);
		BufferBuilder buffer = Tessellators.getBuffer();
		buffer.setBrightness(coloredBlock.getPackedLight(fr.world, x, y, z));
		// Grass is matched by exact unlocalized name, and any other name takes the crossed-quad
		// path for both tiers.
		boolean isGrass = stack.getUnlocalizedName().equals("tile.doublePlant.grass");
		int meta = stack.getDamage();
		// The icon chosen with false is drawn at the block's own height, before the upward shift;
		// the one chosen with true is drawn after it.
		IIcon icon = coloredBlock.getIcon(false, meta);
		if (isGrass) {
			renderStemCross(fr, coloredBlock, icon, x, y, z, false);
		} else {
			// A height of 0.75 makes this tier end exactly where the next tier starts after the
			// 0.75 translation below.
			renderCrossedQuad(fr, coloredBlock, icon, x, y, z, 0.75f, false);
		}
		// Every vertex added after this is raised by 0.75 until the matching -0.75 at the end of
		// the method.
		buffer.addTranslation(0, 0.75f, 0);
		icon = coloredBlock.getIcon(true, meta);
		if (isGrass) {
			renderStemCross(fr, coloredBlock, icon, x, y, z, false);
		} else {
			renderCrossedQuad(fr, coloredBlock, icon, x, y, z, 0.75f, false);
		}
		// Only metadata 0 gets the extra two-sided tilted quad.
		if (meta == 0) {
			// With the earlier +0.75 this nets +0.6, so the quad's y + 0.0 and y + 1.0 vertices
			// land at y + 0.6 and y + 1.6.
			buffer.addTranslation(0, -0.15f, 0);
			icon = coloredBlock.icons[0];
			// The rotation is read as one of 16 steps around a circle, plus a quarter turn. For
			// rotation 0, ang = π/2, so cos = 0 and sin = 1, giving X0 = 0.05, Z0 = 0.75, X3 =
			// 0.95, Z3 = 0.75, X2 = 0.95, Z2 = 0.45, X1 = 0.05, Z1 = 0.45: the top edge sits at z
			// 0.45 and the bottom edge at z 0.75.
			double ang = ((double) ItemUtil.getRotation(block) / 16D) * 2D * Math.PI + (Math.PI / 2D);
			// Each corner is a fixed local offset (0.25 or -0.05 on one axis, ±0.45 on the other)
			// turned by ang about the block centre (0.5, 0.5).
			double testX0 = 0.5 + Math.cos(ang) * 0.25d - Math.sin(ang) * 0.45d;
			double testZ0 = 0.5 + Math.cos(ang) * 0.45d + Math.sin(ang) * 0.25d;
			double testX3 = 0.5 + Math.cos(ang) * 0.25d + Math.sin(ang) * 0.45d;
			double testZ3 = 0.5 + Math.cos(ang) * (-0.45d) + Math.sin(ang) * 0.25d;
			double testX2 = 0.5 + Math.cos(ang) * (-0.05d) + Math.sin(ang) * 0.45d;
			double testZ2 = 0.5 + Math.cos(ang) * (-0.45d) + Math.sin(ang) * (-0.05d);
			double testX1 = 0.5 + Math.cos(ang) * (-0.05d) - Math.sin(ang) * 0.45d;
			double testZ1 = 0.5 + Math.cos(ang) * (0.45d) + Math.sin(ang) * (-0.05d);

			// The names do not follow U and V: u0 and v0 hold the minimum and maximum U, while u1
			// and v1 hold the minimum and maximum V.
			double u0 = icon.getMinU();
			double u1 = icon.getMinV();
			double v0 = icon.getMaxU();
			double v1 = icon.getMaxV();
			buffer.addVertexWithUV(x + testX2, y + 1.0, z + testZ2, u0, v1);
			buffer.addVertexWithUV(x + testX1, y + 1.0, z + testZ1, v0, v1);
			buffer.addVertexWithUV(x + testX0, y + 0.0, z + testZ0, v0, u1);
			buffer.addVertexWithUV(x + testX3, y + 0.0, z + testZ3, u0, u1);
			//back
			icon = coloredBlock.icons[1];
			u0 = icon.getMinU();
			u1 = icon.getMinV();
			v0 = icon.getMaxU();
			v1 = icon.getMaxV();

			buffer.addVertexWithUV(x + testX1, y + 1.0, z + testZ1, u0, v1);
			buffer.addVertexWithUV(x + testX2, y + 1.0, z + testZ2, v0, v1);
			buffer.addVertexWithUV(x + testX3, y + 0.0, z + testZ3, v0, u1);
			buffer.addVertexWithUV(x + testX0, y + 0.0, z + testZ0, u0, u1);
			// Cancels the -0.15 above, so only the 0.75 tier shift is left to undo.
			buffer.addTranslation(0, 0.15f, 0);
		}
		// Returns the buffer translation to what it was on entry, so later drawing is not offset.
		buffer.addTranslation(0, -0.75f, 0);
		return true;
	}

	/**
	 * Draws two diagonal quads crossing at the block centre, each twice with opposite winding so
	 * both sides show. The half-width is 0.45 × height, e.g. height 0.75 gives 0.3375, spanning i
	 * + 0.1625 to i + 0.8375 on x and z, and the quads run from j to j + height.
	 */
	public static boolean renderCrossedQuad(BlockRenderBounds fr, Block2 block, IIcon icon, int i, int j, int k, float height, boolean rotation) {
		BufferBuilder buffer = Tessellators.getBuffer();
		buffer.setBrightness(block.getPackedLight(fr.world, i, j, k));

		// As in renderDoublePlant, u0 and v0 hold the minimum and maximum U, while u1 and v1 hold
		// the minimum and maximum V.
		double u0 = icon.getMinU();
		double u1 = icon.getMinV();
		double v0 = icon.getMaxU();
		double v1 = icon.getMaxV();
		double xScl = 0.45d * height;
		double zScl = xScl;
		double x0 = i + 0.5D - xScl;
		double x1 = i + 0.5D + xScl;
		double z0 = k + 0.5D - zScl;
		double z1 = k + 0.5D + zScl;
		// Swapping the two V values flips the texture vertically on every quad.
		if (rotation) {
			double temp = u1;
			u1 = v1;
			v1 = temp;
		}
		// The first diagonal runs from (x0, z0) to (x1, z1); the four vertices after it repeat
		// this diagonal in the opposite winding.
		buffer.addVertexWithUV(x0, j + (double) height, z0, u0, u1);
		buffer.addVertexWithUV(x0, j + 0.0D, z0, u0, v1);
		buffer.addVertexWithUV(x1, j + 0.0D, z1, v0, v1);
		buffer.addVertexWithUV(x1, j + (double) height, z1, v0, u1);
		buffer.addVertexWithUV(x1, j + (double) height, z1, u0, u1);
		buffer.addVertexWithUV(x1, j + 0.0D, z1, u0, v1);
		buffer.addVertexWithUV(x0, j + 0.0D, z0, v0, v1);
		buffer.addVertexWithUV(x0, j + (double) height, z0, v0, u1);
		// The second diagonal runs from (x0, z1) to (x1, z0), with the same front-then-back
		// pairing.
		buffer.addVertexWithUV(x0, j + (double) height, z1, u0, u1);
		buffer.addVertexWithUV(x0, j + 0.0D, z1, u0, v1);
		buffer.addVertexWithUV(x1, j + 0.0D, z0, v0, v1);
		buffer.addVertexWithUV(x1, j + (double) height, z0, v0, u1);
		buffer.addVertexWithUV(x1, j + (double) height, z0, u0, u1);
		buffer.addVertexWithUV(x1, j + 0.0D, z0, u0, v1);
		buffer.addVertexWithUV(x0, j + 0.0D, z1, v0, v1);
		buffer.addVertexWithUV(x0, j + (double) height, z1, v0, u1);
		return true;
	}

	/**
	 * Draws four narrow upright quads of height 0.75, each running from the block centre out to
	 * one corner of a square with half-width 0.16875, e.g. x0 = i + 0.33125 and x1 = i + 0.66875.
	 * The first four take U columns 0 to 4 of 16, and the next four repeat the same quads in
	 * reverse winding with columns 12 to 16. rotation swaps the V values, so the texture flips
	 * vertically.
	 */
	public static void renderStemCross(BlockRenderBounds fr, Block2 block, IIcon icon, int i, int j, int k, boolean rotation) {
		BufferBuilder buffer = Tessellators.getBuffer();
		buffer.setBrightness(block.getPackedLight(fr.world, i, j, k));
		double u0 = icon.interpolateU(0);
		double u1 = icon.interpolateU(4);
		// v0 is V at 16 and v1 is V at 0, so without rotation the top vertices at j + 0.75 take
		// v1.
		double v0 = icon.interpolateV(16);
		double v1 = icon.interpolateV(0);
		double zScl = 0.16875;
		double xScl = zScl;
		double x0 = i + 0.5D - xScl;
		double x1 = i + 0.5D + xScl;
		double z0 = k + 0.5D - zScl;
		double z1 = k + 0.5D + zScl;
		if (rotation) {
			double temp = v0;
			v0 = v1;
			v1 = temp;
		}
		buffer.addVertexWithUV(x0, j + 0.75D, z0, u0, v1);
		buffer.addVertexWithUV(x0, j + 0.0D, z0, u0, v0);
		buffer.addVertexWithUV(i + 0.5D, j + 0.0D, k + 0.5D, u1, v0);
		buffer.addVertexWithUV(i + 0.5D, j + 0.75D, k + 0.5D, u1, v1);
		buffer.addVertexWithUV(x1, j + 0.75D, z0, u0, v1);
		buffer.addVertexWithUV(x1, j + 0.0D, z0, u0, v0);
		buffer.addVertexWithUV(i + 0.5D, j + 0.0D, k + 0.5D, u1, v0);
		buffer.addVertexWithUV(i + 0.5D, j + 0.75D, k + 0.5D, u1, v1);
		buffer.addVertexWithUV(x1, j + 0.75D, z1, u0, v1);
		buffer.addVertexWithUV(x1, j + 0.0D, z1, u0, v0);
		buffer.addVertexWithUV(i + 0.5D, j + 0.0D, k + 0.5D, u1, v0);
		buffer.addVertexWithUV(i + 0.5D, j + 0.75D, k + 0.5D, u1, v1);
		buffer.addVertexWithUV(x0, j + 0.75D, z1, u0, v1);
		buffer.addVertexWithUV(x0, j + 0.0D, z1, u0, v0);
		buffer.addVertexWithUV(i + 0.5D, j + 0.0D, k + 0.5D, u1, v0);
		buffer.addVertexWithUV(i + 0.5D, j + 0.75D, k + 0.5D, u1, v1);
		// The reverse-wound copies start at the centre and use the strip from 12 to 16 so their
		// side shows a different slice of the texture.
		double u2 = icon.interpolateU(12);
		double u3 = icon.interpolateU(16);
		buffer.addVertexWithUV(i + 0.5D, j + 0.75D, k + 0.5D, u2, v1);
		buffer.addVertexWithUV(i + 0.5D, j + 0.0D, k + 0.5D, u2, v0);
		buffer.addVertexWithUV(x0, j + 0.0D, z0, u3, v0);
		buffer.addVertexWithUV(x0, j + 0.75D, z0, u3, v1);
		buffer.addVertexWithUV(i + 0.5D, j + 0.75D, k + 0.5D, u2, v1);
		buffer.addVertexWithUV(i + 0.5D, j + 0.0D, k + 0.5D, u2, v0);
		buffer.addVertexWithUV(x1, j + 0.0D, z0, u3, v0);
		buffer.addVertexWithUV(x1, j + 0.75D, z0, u3, v1);
		buffer.addVertexWithUV(i + 0.5D, j + 0.75D, k + 0.5D, u2, v1);
		buffer.addVertexWithUV(i + 0.5D, j + 0.0D, k + 0.5D, u2, v0);
		buffer.addVertexWithUV(x1, j + 0.0D, z1, u3, v0);
		buffer.addVertexWithUV(x1, j + 0.75D, z1, u3, v1);
		buffer.addVertexWithUV(i + 0.5D, j + 0.75D, k + 0.5D, u2, v1);
		buffer.addVertexWithUV(i + 0.5D, j + 0.0D, k + 0.5D, u2, v0);
		buffer.addVertexWithUV(x0, j + 0.0D, z1, u3, v0);
		buffer.addVertexWithUV(x0, j + 0.75D, z1, u3, v1);
	}

	/**
	 * Draws each of the four sides and the top as a smooth-lit face in plain white, computing that
	 * side's lighting right before its face. Each side then gets eight panels at heights y and y +
	 * 0.75, with U taken from columns 0–3 and 13–16 of the side icon. The top gets four panels
	 * from the 6–10 square of the top icon. fr.lightingEnabled stays true for the whole sequence
	 * and is set to false at the end.
	 */
	public static void renderBedLikeBlock(SmoothLighting flatten, BlockRenderBounds fr, ItemStack stack, int x, int y, int z) {
		Block2 block = BlockHelper.getBlock(stack);
		IIcon faceIcon = block.getSideIcon(2);
		double xMinU0 = faceIcon.interpolateU(0.0D);
		double xMaxU0 = faceIcon.interpolateU(3.0D);
		double xMinU1 = faceIcon.interpolateU(13.0D);
		double xMaxU1 = faceIcon.interpolateU(16.0D);
		// Despite their names, these two values are V coordinates, at 16 and at 0, and they pair
		// with the bottom and top panels respectively.
		double zMinU = faceIcon.interpolateV(16.0D);
		double zMaxU = faceIcon.interpolateV(0.0D);
		fr.lightingEnabled = true;
		// The bounds go from 0.375 to 0.6875 on x and z and from 0.25 to 1.0 on y, and are set
		// before the first face is drawn.
		fr.setBounds(0.375, 0.25, 0.375, 0.6875, 1.0, 0.6875);
		flatten.computeNegZLighting(stack, x, y, z);
		flatten.renderSmoothFace(x, y, z, 2, 0xFFFFFF, faceIcon);
		// The eight panels for the negative-Z face lie on the plane z + 0.375, stepping in x from
		// 0.6875 through 0.5 to 0.3125.
		PanelPlacer.placePanel(fr, x + 0.6875F, y + 0.75F, z + 0.375F, xMinU0, zMaxU, 0);
		PanelPlacer.placePanel(fr, x + 0.6875F, y, z + 0.375F, xMinU0, zMinU, 1);
		PanelPlacer.placePanel(fr, x + 0.5F, y, z + 0.375F, xMaxU0, zMinU, 5);
		PanelPlacer.placePanel(fr, x + 0.5F, y + 0.75F, z + 0.375F, xMaxU0, zMaxU, 4);
		PanelPlacer.placePanel(fr, x + 0.5F, y + 0.75F, z + 0.375F, xMinU1, zMaxU, 4);
		PanelPlacer.placePanel(fr, x + 0.5F, y, z + 0.375F, xMinU1, zMinU, 5);
		PanelPlacer.placePanel(fr, x + 0.3125F, y, z + 0.375F, xMaxU1, zMinU, 2);
		PanelPlacer.placePanel(fr, x + 0.3125F, y + 0.75F, z + 0.375F, xMaxU1, zMaxU, 3);
		flatten.computePosZLighting(stack, x, y, z);
		flatten.renderSmoothFace(x, y, z, 3, 0xFFFFFF, faceIcon);
		// The positive-Z panels mirror the set above on the plane z + 0.625, with their x order
		// reversed.
		PanelPlacer.placePanel(fr, x + 0.3125F, y + 0.75F, z + 0.625F, xMinU0, zMaxU, 0);
		PanelPlacer.placePanel(fr, x + 0.3125F, y, z + 0.625F, xMinU0, zMinU, 1);
		PanelPlacer.placePanel(fr, x + 0.5F, y, z + 0.625F, xMaxU0, zMinU, 5);
		PanelPlacer.placePanel(fr, x + 0.5F, y + 0.75F, z + 0.625F, xMaxU0, zMaxU, 4);
		PanelPlacer.placePanel(fr, x + 0.5F, y + 0.75F, z + 0.625F, xMinU1, zMaxU, 4);
		PanelPlacer.placePanel(fr, x + 0.5F, y, z + 0.625F, xMinU1, zMinU, 5);
		PanelPlacer.placePanel(fr, x + 0.6875F, y, z + 0.625F, xMaxU1, zMinU, 2);
		PanelPlacer.placePanel(fr, x + 0.6875F, y + 0.75F, z + 0.625F, xMaxU1, zMaxU, 3);
		flatten.computeNegXLighting(stack, x, y, z);
		flatten.renderSmoothFace(x, y, z, 4, 0xFFFFFF, faceIcon);
		// The negative-X and positive-X sets repeat the pattern on the planes x + 0.375 and x +
		// 0.625, stepping along z instead.
		PanelPlacer.placePanel(fr, x + 0.375F, y + 0.75F, z + 0.3125F, xMinU0, zMaxU, 0);
		PanelPlacer.placePanel(fr, x + 0.375F, y, z + 0.3125F, xMinU0, zMinU, 1);
		PanelPlacer.placePanel(fr, x + 0.375F, y, z + 0.5F, xMaxU0, zMinU, 5);
		PanelPlacer.placePanel(fr, x + 0.375F, y + 0.75F, z + 0.5F, xMaxU0, zMaxU, 4);
		PanelPlacer.placePanel(fr, x + 0.375F, y + 0.75F, z + 0.5F, xMinU1, zMaxU, 4);
		PanelPlacer.placePanel(fr, x + 0.375F, y, z + 0.5F, xMinU1, zMinU, 5);
		PanelPlacer.placePanel(fr, x + 0.375F, y, z + 0.6875F, xMaxU1, zMinU, 2);
		PanelPlacer.placePanel(fr, x + 0.375F, y + 0.75F, z + 0.6875F, xMaxU1, zMaxU, 3);
		flatten.computePosXLighting(stack, x, y, z);
		flatten.renderSmoothFace(x, y, z, 5, 0xFFFFFF, faceIcon);
		PanelPlacer.placePanel(fr, x + 0.625F, y + 0.75F, z + 0.6875F, xMinU0, zMaxU, 0);
		PanelPlacer.placePanel(fr, x + 0.625F, y, z + 0.6875F, xMinU0, zMinU, 1);
		PanelPlacer.placePanel(fr, x + 0.625F, y, z + 0.5F, xMaxU0, zMinU, 5);
		PanelPlacer.placePanel(fr, x + 0.625F, y + 0.75F, z + 0.5F, xMaxU0, zMaxU, 4);
		PanelPlacer.placePanel(fr, x + 0.625F, y + 0.75F, z + 0.5F, xMinU1, zMaxU, 4);
		PanelPlacer.placePanel(fr, x + 0.625F, y, z + 0.5F, xMinU1, zMinU, 5);
		PanelPlacer.placePanel(fr, x + 0.625F, y, z + 0.3125F, xMaxU1, zMinU, 2);
		PanelPlacer.placePanel(fr, x + 0.625F, y + 0.75F, z + 0.3125F, xMaxU1, zMaxU, 3);
		//top
		flatten.computeTopLighting(stack, x, y, z);
		flatten.renderSmoothFace(x, y, z, 1, 0xFFFFFF, faceIcon);
		// The top panels read from a separate icon, the one for side 1, and form a square at y +
		// 0.75 spanning 0.375 to 0.625 on x and z.
		IIcon faceIconTop = block.getSideIcon(1);
		double xMinU = faceIconTop.interpolateU(6);
		double xMaxU = faceIconTop.interpolateU(10);
		double zMaxU0 = faceIconTop.interpolateV(10);
		double zMinU0 = faceIconTop.interpolateV(6);
		PanelPlacer.placePanel(fr, x + 0.375F, y + 0.75F, z + 0.625F, xMinU, zMaxU0, 0);
		PanelPlacer.placePanel(fr, x + 0.625F, y + 0.75F, z + 0.625F, xMinU, zMinU0, 1);
		PanelPlacer.placePanel(fr, x + 0.625F, y + 0.75F, z + 0.375F, xMaxU, zMinU0, 2);
		PanelPlacer.placePanel(fr, x + 0.375F, y + 0.75F, z + 0.375F, xMaxU, zMaxU0, 3);
		// The flag is reset only on this normal path; the wrapper below inherits this.
		fr.lightingEnabled = false;
	}

	/** Second name of {@link #renderGrassItem}: sets the colour a potted plant is drawn with. */
	public static void renderPlant(BaseRenderBlock block, ItemStack stack, int x, int y, int z) {
		renderGrassItem(block, stack, x, y, z);
	}

	/** Second name of {@link #renderCrossedQuad}: crossed quads scaled to the given height. */
	public static boolean renderScaledPlant(BlockRenderBounds fr, Block2 block, IIcon icon, int x, int y, int z, float height, boolean rotation) {
		return renderCrossedQuad(fr, block, icon, x, y, z, height, rotation);
	}

	/** Second name of {@link #renderStemCross}: a thin plant of four narrow quads. */
	public static void renderThinPlant(BlockRenderBounds fr, Block2 block, IIcon icon, int x, int y, int z, boolean rotation) {
		renderStemCross(fr, block, icon, x, y, z, rotation);
	}

	/** Second name of {@link #renderBedLikeBlock}: the thin post with a top cap that a cactus is drawn as. */
	public static void renderCactus(SmoothLighting flatten, BlockRenderBounds fr, ItemStack stack, int x, int y, int z) {
		// Like renderBedLikeBlock, it leaves fr.lightingEnabled false on return.
		renderBedLikeBlock(flatten, fr, stack, x, y, z);
	}
}
