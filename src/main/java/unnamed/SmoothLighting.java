/*
 * Computes per-face lighting for a block drawn from an item stack, then applies it as vertex
 * colour. Each compute method samples mixed brightness and ambient occlusion around (x, y, z) on
 * one side. It averages them into four corner shades in cornerShades and four corner brightness
 * values on the renderer, and may re-blend both bilinearly by the renderer's fraction fields.
 * renderSmoothFace turns a packed RGB colour into shaded corner colours on the renderer, or into
 * one opaque buffer colour when smooth lighting is off. Because this state is shared, each face's
 * compute call must come before its renderSmoothFace call and before the next face's compute call.
 */
package unnamed;

/**
 * One instance carries scratch state between calls: the fixed overrides persist until cleared,
 * while currentBrightness and cornerShades are replaced by every compute call.
 */
public class SmoothLighting {
	/**
	 * Shared with the caller. It is read for world, smoothLighting, useCornerBlend, isUniformLight
	 * and the fraction fields fracA to fracF, and written with neighbour brightness, edge shades,
	 * corner brightness and corner colour values.
	 */
	public BlockRenderBounds renderer;

	/**
	 * When set, renderSmoothFace uses fixedShade in place of faceShades[face] for every face; the
	 * shaders case can still force the shade to 1 afterwards.
	 */
	private boolean hasFixedShade;
	private float   fixedShade;

	/**
	 * When set, the buffer gets fixedBrightness instead of the currentBrightness left by the last
	 * compute call; compute calls still overwrite currentBrightness and the renderer's vertex
	 * brightness fields.
	 */
	private boolean hasFixedBrightness;
	private int     fixedBrightness;

	/**
	 * fixedColor starts as white, 0xffffff, and replaces the colour argument only while
	 * hasFixedColor is true and the renderer is not in uniform light.
	 */
	private boolean hasFixedColor;
	private int     fixedColor = 0xffffff;

	/**
	 * Packed brightness with 0xf0 (240) in the byte at bits 16-23 and in the byte at bits 0-7,
	 * with zero between them, the same two bytes averageColor averages; reset installs it as the
	 * fixed brightness.
	 */
	public final int     fullBrightness = 0xf000f0;
	/**
	 * Per-face multiplier chosen by the face argument of renderSmoothFace: index 0 gives 0.5, 1
	 * gives 1.0, 2 and 3 give 0.8, 4 and 5 give 0.6. A face outside 0 to 5 throws
	 * ArrayIndexOutOfBoundsException unless a fixed shade is set, because the array is not read
	 * then.
	 */
	public       float[] faceShades     = new float[] { 0.5F, 1.0F, 0.8F, 0.8F, 0.6F, 0.6F };
	/**
	 * Four per-corner shades for the face computed last, written by each compute method and
	 * multiplied into the corner colours by renderSmoothFace; corner i pairs with the renderer's
	 * vertexBrightness i and its red, green and blue corner i.
	 */
	public       float[] cornerShades   = new float[4];
	/** The same arrays under the names the wire renderer reads. */
	public final float[] sideShade = faceShades;
	/**
	 * Both aliases are bound once, when the instance is built, and work because faceShades and
	 * cornerShades are declared and initialised above them. Writes to elements show through either
	 * name, but assigning a new array to the non-final faceShades or cornerShades leaves sideShade
	 * or vertexShade on the old array.
	 */
	public final float[] vertexShade = cornerShades;

	/**
	 * Mixed brightness of the face's lighting cell. Every compute method sets it before its
	 * smoothLighting check, so it is valid even with smooth lighting off; renderSmoothFace sends
	 * it to the buffer unless a fixed brightness is set.
	 */
	public int currentBrightness;

	public SmoothLighting(BlockRenderBounds renderer) {
		this.renderer = renderer;
	}

	/**
	 * Makes following faces draw at full brightness with shade 1.0, ignoring faceShades and
	 * currentBrightness, until clearFixedOverrides or the single clear methods run. The fixed
	 * colour is left as it is.
	 */
	public void reset() {
		setFixedBrightness(fullBrightness);
		setFixedShade(1.0F);
	}

	/**
	 * Returns shade and brightness to the computed values; a fixed colour stays in force until
	 * clearFixedColor.
	 */
	public void clearFixedOverrides() {
		clearFixedBrightness();
		clearFixedShade();
	}

	/**
	 * Returns this so calls can chain. The shade scales all three channels in renderSmoothFace;
	 * for example, 0.5 turns white into 0.5, 0.5, 0.5 before the corner shades apply.
	 */
	public SmoothLighting setFixedShade(float shade) {
		hasFixedShade = true;
		fixedShade = shade;
		return this;
	}

	public void clearFixedShade() {
		hasFixedShade = false;
	}

	/**
	 * Returns this for chaining; the value is passed to setBrightness unchanged, just as reset
	 * passes fullBrightness.
	 */
	public SmoothLighting setFixedBrightness(int brightness) {
		hasFixedBrightness = true;
		fixedBrightness = brightness;
		return this;
	}

	public void clearFixedBrightness() {
		hasFixedBrightness = false;
	}

	/**
	 * Expects 0xRRGGBB; toRgbFloats ignores any bits above bit 23.
	 */
	public void setFixedColor(int color) {
		hasFixedColor = true;
		fixedColor = color;
	}

	public void clearFixedColor() {
		hasFixedColor = false;
	}

	/**
	 * Splits a packed colour into red, green and blue floats from 0 to 1, dividing each byte by
	 * 255. For 0xff8000 the result is red 255/255 = 1.0, green 128/255 ≈ 0.502 and blue 0. Each
	 * call returns a new array, so applyGrayscale can change it in place without touching anything
	 * else.
	 */
	public static float[] toRgbFloats(int rgb) {
		return new float[] { ((rgb >> 16) & 0xff) / 255.0F, ((rgb >> 8) & 0xff) / 255.0F, (rgb & 0xff) / 255.0F };
	}

	/**
	 * Produces the colour for one face from the packed colour, the face index and the state left
	 * by the last compute call. The chosen shade, brightness and colour overrides feed either four
	 * corner colours on the renderer (smooth lighting) or one opaque colour on the buffer.
	 */
	public void renderSmoothFace(int x, int y, int z, int face, int color, IIcon icon) {
		BufferBuilder tessellator = Tessellators.getBuffer();
		// The face shade comes from fixedShade if one is set, else from faceShades[face]; for
		// example, face 0 without an override gives 0.5.
		float faceShade = this.hasFixedShade ? this.fixedShade : this.faceShades[face];
		// With shaders on and directional shading off, the per-face shade drops to 1 regardless of
		// any fixed shade, so only the corner shades can still darken the face.
		if (Shaders.enabled && !Shaders.directionalShading) faceShade = 1;
		// Brightness is set on the buffer before any colour work and in both branches below.
		tessellator.setBrightness(this.hasFixedBrightness ? this.fixedBrightness : this.currentBrightness);

		// The colour argument is parsed first so that it remains the fallback when no fixed colour
		// applies.
		float[] rgb = toRgbFloats(color);
		// In uniform light the fixed colour is ignored and the argument colour is kept.
		if (this.hasFixedColor && !this.renderer.isUniformLight()) rgb = toRgbFloats(this.fixedColor);
		// Grayscale runs after the colour is chosen, so it also affects a fixed colour.
		applyGrayscale(rgb);

		// With smooth lighting, colours go to the renderer's twelve corner fields and the buffer
		// gets no colour here. Without it, the trailing else sets one opaque colour of rgb times
		// faceShade on the buffer, and cornerShades is not read.
		if (this.renderer.smoothLighting)
			if (this.renderer.isUniformLight()) {
				this.renderer.redCorner0 = this.renderer.redCorner1 = this.renderer.redCorner2 = this.renderer.redCorner3 = rgb[0];
				this.renderer.greenCorner0 = this.renderer.greenCorner1 = this.renderer.greenCorner2 = this.renderer.greenCorner3 = rgb[1];
				this.renderer.blueCorner0 = this.renderer.blueCorner1 = this.renderer.blueCorner2 = this.renderer.blueCorner3 = rgb[2];
			} else {
				// All four corners first get rgb times faceShade; each is then scaled by its own
				// corner shade below.
				this.renderer.redCorner0 = this.renderer.redCorner1 = this.renderer.redCorner2 = this.renderer.redCorner3 = rgb[0] * faceShade;
				this.renderer.greenCorner0 = this.renderer.greenCorner1 = this.renderer.greenCorner2 = this.renderer.greenCorner3 = rgb[1] * faceShade;
				this.renderer.blueCorner0 = this.renderer.blueCorner1 = this.renderer.blueCorner2 = this.renderer.blueCorner3 = rgb[2] * faceShade;
				// Corner i is scaled by cornerShades[i]. For example, white on face 0 (shade 0.5)
				// with cornerShades[0] = 0.8 gives corner 0 a red, green and blue of 1.0 × 0.5 ×
				// 0.8 = 0.4.
				this.renderer.redCorner0 *= this.cornerShades[0];
				this.renderer.greenCorner0 *= this.cornerShades[0];
				this.renderer.blueCorner0 *= this.cornerShades[0];
				this.renderer.redCorner1 *= this.cornerShades[1];
				this.renderer.greenCorner1 *= this.cornerShades[1];
				this.renderer.blueCorner1 *= this.cornerShades[1];
				this.renderer.redCorner2 *= this.cornerShades[2];
				this.renderer.greenCorner2 *= this.cornerShades[2];
				this.renderer.blueCorner2 *= this.cornerShades[2];
				this.renderer.redCorner3 *= this.cornerShades[3];
				this.renderer.greenCorner3 *= this.cornerShades[3];
				this.renderer.blueCorner3 *= this.cornerShades[3];
			} else tessellator.setColorOpaque(rgb[0] * faceShade, rgb[1] * faceShade, rgb[2] * faceShade);
	}

	/**
	 * Rewrites rgb in place when RenderOptions.grayscale is on and leaves it untouched otherwise.
	 * Red gets the 30/59/11 weighted mix of all three channels, while green and blue each mix 30%
	 * of the original red with 70% of their own value.
	 */
	public void applyGrayscale(float[] rgb) {
		if (RenderOptions.grayscale) {
			// every channel is derived from the original red value
			float red = rgb[0];
			// Green and blue are still unchanged at this point. For example, {1, 0, 0} gives red
			// 0.30 and {0, 1, 0} gives red 0.59, while white stays 1.0 because the weights sum to
			// 100.
			rgb[0] = (red * 30.0F + rgb[1] * 59.0F + rgb[2] * 11.0F) / 100.0F;
			// Green still holds its original value here; {0, 1, 0} gives 0.70 and {1, 0, 0} gives
			// 0.30.
			rgb[1] = (red * 30.0F + rgb[1] * 70.0F) / 100.0F;
			// Blue likewise reads its own original value, giving 0.30 for {1, 0, 0} and 1.0 for
			// white.
			rgb[2] = (red * 30.0F + rgb[2] * 70.0F) / 100.0F;
		}
	}

	/**
	 * Returns the linear blend from + (to - from) × block, so block 1 gives to and block 0 gives
	 * from. Taking the absolute value and then picking the sign on the next line yields that same
	 * formula whichever input is larger, and also for block outside 0 to 1. For example, to 1.0,
	 * from 0.2 and block 0.25 give diff 0.8 × 0.75 = 0.6 and a result of 0.4.
	 */
	public static float blendTowards(float to, float from, double block) {
		// diff is how far the result stays short of to; equal inputs give diff 0 and return to.
		float diff = (float) (Math.abs(to - from) * (1 - block));
		return to > from ? to - diff : to + diff;
	}

	/**
	 * Averages two packed values byte by byte, for the byte at bits 16-23 and the byte at bits
	 * 0-7, which is the layout of fullBrightness; bits 8-15 of the result are always 0. Each
	 * average is truncated: 0xf000f0 with 0 gives 0x780078, and low bytes of 15 and 0 give 7.
	 */
	public static int averageColor(int x, int y) {
		return (int) (((x >> 16 & 0xff) + (y >> 16 & 0xff)) / 2F) << 16 | (int) (((x & 0xff) + (y & 0xff)) / 2F);
	}

	/**
	 * Lighting for the bottom face. The mixed brightness of the lighting cell becomes
	 * currentBrightness. With smooth lighting it also fills the renderer's neighbour brightness
	 * and edge-shade fields for that layer, builds four corner shades as four-value occlusion
	 * averages, and builds four corner brightness values through combineLight.
	 */
	public SmoothLighting computeBottomLighting(ItemStack stack, int x, int y, int z) {
		Block2 block = BlockHelper.getBlockFromStack(stack);
		// When fracC is above 0 the face is lit from the block's own cell; at fracC 0 or below it
		// is lit from the cell below, y - 1.
		int lightY = this.renderer.fracC > 0 ? y : y - 1;
		// Brightness is asked of the block taken from the stack but evaluated at the lighting
		// cell's position in the world; the same block answers for all eight neighbours below.
		this.currentBrightness = block.getMixedBrightness(this.renderer.world, x, lightY, z);
		if (this.renderer.smoothLighting) {
			// This local shadows the field with 1 - fracC, the weight given to the lower layer in
			// the edge blends: fracC 0 weights the layer below fully, and fracC 1 weights the
			// block's own layer fully.
			float fracC = (float) (1.0F - this.renderer.fracC);
			// The centre occlusion comes from the lighting cell, while the edge shades below
			// always blend layers y - 1 and y, whatever lightY is.
			float bottomCenter = this.renderer.world.getBlock(x, lightY, z).getAmbientOcclusion();
			// Neighbours in the lighting layer: 2 is x - 1, 3 is z - 1, 4 is z + 1, 5 is x + 1,
			// and 6 to 9 are the diagonals -x-z, -x+z, +x-z and +x+z. The side-face methods also
			// write some of these fields, so a later face call overwrites them.
			this.renderer.neighbourLight2 = block.getMixedBrightness(this.renderer.world, x - 1, lightY, z);
			this.renderer.neighbourLight3 = block.getMixedBrightness(this.renderer.world, x, lightY, z - 1);
			this.renderer.neighbourLight4 = block.getMixedBrightness(this.renderer.world, x, lightY, z + 1);
			this.renderer.neighbourLight5 = block.getMixedBrightness(this.renderer.world, x + 1, lightY, z);
			this.renderer.neighbourLight6 = block.getMixedBrightness(this.renderer.world, x - 1, lightY, z - 1);
			this.renderer.neighbourLight7 = block.getMixedBrightness(this.renderer.world, x - 1, lightY, z + 1);
			this.renderer.neighbourLight8 = block.getMixedBrightness(this.renderer.world, x + 1, lightY, z - 1);
			this.renderer.neighbourLight9 = block.getMixedBrightness(this.renderer.world, x + 1, lightY, z + 1);

			// Each edge shade blends the neighbour's occlusion one layer down (to) with the same
			// neighbour at y (from), using the local fracC as the weight. For example, a fracC
			// field of 0.25 makes the weight 0.75, so the result is 0.75 × lower + 0.25 × level.
			this.renderer.edgeShade1 = blendTowards(this.renderer.world.getBlock(x - 1, y - 1, z).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y, z).getAmbientOcclusion(), fracC); // left
			this.renderer.edgeShade2 = blendTowards(this.renderer.world.getBlock(x, y - 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y, z - 1).getAmbientOcclusion(), fracC); // -Z
			this.renderer.edgeShade3 = blendTowards(this.renderer.world.getBlock(x, y - 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y, z + 1).getAmbientOcclusion(), fracC); // +Z
			this.renderer.edgeShade4 = blendTowards(this.renderer.world.getBlock(x + 1, y - 1, z).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y, z).getAmbientOcclusion(), fracC); // right
			this.renderer.edgeShade5 = blendTowards(this.renderer.world.getBlock(x - 1, y - 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y, z - 1).getAmbientOcclusion(), fracC); // left -Z
			this.renderer.edgeShade6 = blendTowards(this.renderer.world.getBlock(x - 1, y - 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y, z + 1).getAmbientOcclusion(), fracC); // left +Z
			this.renderer.edgeShade7 = blendTowards(this.renderer.world.getBlock(x + 1, y - 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y, z - 1).getAmbientOcclusion(), fracC); // right -Z
			this.renderer.edgeShade8 = blendTowards(this.renderer.world.getBlock(x + 1, y - 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y, z + 1).getAmbientOcclusion(), fracC); // right +Z

			// Each corner shade averages the centre with the two edge neighbours and the diagonal
			// that meet at that corner: corner 0 is +X+Z, 1 is +X-Z, 2 is -X-Z and 3 is -X+Z. For
			// example, a centre of 1.0 and three neighbours at 0.2 give (1.0 + 0.6) / 4 = 0.4.
			float shade0 = this.cornerShades[0] = (this.renderer.edgeShade3 + bottomCenter + this.renderer.edgeShade8 + this.renderer.edgeShade4) / 4F; // right +Z
			float shade1 = this.cornerShades[1] = (bottomCenter + this.renderer.edgeShade2 + this.renderer.edgeShade4 + this.renderer.edgeShade7) / 4F; // right -Z
			float shade2 = this.cornerShades[2] = (this.renderer.edgeShade1 + this.renderer.edgeShade5 + bottomCenter + this.renderer.edgeShade2) / 4F; // left -Z
			float shade3 = this.cornerShades[3] = (this.renderer.edgeShade6 + this.renderer.edgeShade1 + this.renderer.edgeShade3 + bottomCenter) / 4F; // left +Z
			// Corner brightness uses the same three neighbours as the matching corner shade plus
			// currentBrightness, combined by the renderer's combineLight; the result goes both to
			// vertexBrightness i and to a local.
			int light0 = this.renderer.vertexBrightness0 = this.renderer.combineLight(this.renderer.neighbourLight4, this.renderer.neighbourLight9, this.renderer.neighbourLight5, this.currentBrightness);
			int light1 = this.renderer.vertexBrightness1 = this.renderer.combineLight(this.renderer.neighbourLight3, this.renderer.neighbourLight5, this.renderer.neighbourLight8, this.currentBrightness);
			int light2 = this.renderer.vertexBrightness2 = this.renderer.combineLight(this.renderer.neighbourLight2, this.renderer.neighbourLight6, this.renderer.neighbourLight3, this.currentBrightness);
			int light3 = this.renderer.vertexBrightness3 = this.renderer.combineLight(this.renderer.neighbourLight7, this.renderer.neighbourLight2, this.renderer.neighbourLight4, this.currentBrightness);

			// With corner blending, each corner's shade and brightness are re-mixed from all four
			// corner values with bilinear weights: fracB against 1 - fracB on X, and fracF or
			// fracE against their complements on Z. Each set of four weights sums to 1. With fracA
			// 0, fracB 1, fracE 0 and fracF 1, every corner keeps its own value; with fracB 0.5,
			// corner 0 becomes 0.5 × shade3 + 0.5 × shade0.
			if (this.renderer.useCornerBlend) {
				// shade0..shade3 and light0..light3 must hold the unblended values here. This is
				// because cornerShades and the vertexBrightness fields are overwritten in place while
				// they are still being read for the other corners.
				this.cornerShades[0] = (float) (shade3 * this.renderer.fracF * (1 - this.renderer.fracB) + shade0 * this.renderer.fracF * this.renderer.fracB + shade1 * (1 - this.renderer.fracF) * this.renderer.fracB
						+ shade2 * (1 - this.renderer.fracF) * (1 - this.renderer.fracB));
				// Corners 1 and 2 use fracE in place of fracF, and corners 2 and 3 use fracA in
				// place of fracB, so each corner takes its weights from the fraction pair on its
				// own side.
				this.cornerShades[1] = (float) (shade3 * this.renderer.fracE * (1 - this.renderer.fracB) + shade0 * this.renderer.fracE * this.renderer.fracB + shade1 * (1 - this.renderer.fracE) * this.renderer.fracB
						+ shade2 * (1 - this.renderer.fracE) * (1 - this.renderer.fracB));
				this.cornerShades[2] = (float) (shade3 * this.renderer.fracE * (1 - this.renderer.fracA) + shade0 * this.renderer.fracE * this.renderer.fracA + shade1 * (1 - this.renderer.fracE) * this.renderer.fracA
						+ shade2 * (1 - this.renderer.fracE) * (1 - this.renderer.fracA));
				this.cornerShades[3] = (float) (shade3 * this.renderer.fracF * (1 - this.renderer.fracA) + shade0 * this.renderer.fracF * this.renderer.fracA + shade1 * (1 - this.renderer.fracF) * this.renderer.fracA
						+ shade2 * (1 - this.renderer.fracF) * (1 - this.renderer.fracA));
				// Brightness is blended by blendCorners from the four corner lights in the order
				// 3, 0, 1, 2, with the same four weights, in the same order, as the matching shade
				// line.
				this.renderer.vertexBrightness0 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracF * (1 - this.renderer.fracB),
						this.renderer.fracF * this.renderer.fracB, (1 - this.renderer.fracF) * this.renderer.fracB, (1 - this.renderer.fracF) * (1 - this.renderer.fracB));
				this.renderer.vertexBrightness1 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracE * (1 - this.renderer.fracB),
						this.renderer.fracE * this.renderer.fracB, (1 - this.renderer.fracE) * this.renderer.fracB, (1 - this.renderer.fracE) * (1 - this.renderer.fracB));
				this.renderer.vertexBrightness2 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracE * (1 - this.renderer.fracA),
						this.renderer.fracE * this.renderer.fracA, (1 - this.renderer.fracE) * this.renderer.fracA, (1 - this.renderer.fracE) * (1 - this.renderer.fracA));
				this.renderer.vertexBrightness3 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracF * (1 - this.renderer.fracA),
						this.renderer.fracF * this.renderer.fracA, (1 - this.renderer.fracF) * this.renderer.fracA, (1 - this.renderer.fracF) * (1 - this.renderer.fracA));
			}
		}

		// Returning this lets a caller chain straight on, for example
		// lightBottom(...).applyColor(...).
		return this;
	}

	/**
	 * Lighting for the top face, built the same way as computeBottomLighting but from the layer
	 * above, with neighbour numbers 1 and 10 to 16 and edge shades 9 to 16.
	 */
	public SmoothLighting computeTopLighting(ItemStack stack, int x, int y, int z) {
		Block2 block = BlockHelper.getBlockFromStack(stack);
		// The face is lit from the block's own cell while fracD is below 1, and from the cell
		// above, y + 1, once fracD reaches 1.
		int lightY = this.renderer.fracD < 1 ? y : y + 1;
		this.currentBrightness = block.getMixedBrightness(this.renderer.world, x, lightY, z);
		if (this.renderer.smoothLighting) {
			float topCenter = this.renderer.world.getBlock(x, lightY, z).getAmbientOcclusion();
			// Neighbours in the lighting layer: 1 is x - 1, 10 is x + 1, 11 is z - 1, 12 is z + 1,
			// 13 is -x-z, 14 is +x-z, 15 is -x+z and 16 is +x+z; the numbering differs from the
			// bottom face's.
			this.renderer.neighbourLight1 = block.getMixedBrightness(this.renderer.world, x - 1, lightY, z);
			this.renderer.neighbourLight10 = block.getMixedBrightness(this.renderer.world, x + 1, lightY, z);
			this.renderer.neighbourLight11 = block.getMixedBrightness(this.renderer.world, x, lightY, z - 1);
			this.renderer.neighbourLight12 = block.getMixedBrightness(this.renderer.world, x, lightY, z + 1);
			this.renderer.neighbourLight13 = block.getMixedBrightness(this.renderer.world, x - 1, lightY, z - 1);
			this.renderer.neighbourLight14 = block.getMixedBrightness(this.renderer.world, x + 1, lightY, z - 1);
			this.renderer.neighbourLight15 = block.getMixedBrightness(this.renderer.world, x - 1, lightY, z + 1);
			this.renderer.neighbourLight16 = block.getMixedBrightness(this.renderer.world, x + 1, lightY, z + 1);

			// No complement is taken here: fracD itself weights the upper layer, so fracD 1 uses
			// the occlusion at y + 1 alone and fracD 0 uses the block's own layer alone.
			this.renderer.edgeShade9 = blendTowards(this.renderer.world.getBlock(x - 1, y + 1, z).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y, z).getAmbientOcclusion(), this.renderer.fracD);
			this.renderer.edgeShade10 = blendTowards(this.renderer.world.getBlock(x + 1, y + 1, z).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y, z).getAmbientOcclusion(), this.renderer.fracD);
			this.renderer.edgeShade11 = blendTowards(this.renderer.world.getBlock(x, y + 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y, z - 1).getAmbientOcclusion(), this.renderer.fracD);
			this.renderer.edgeShade12 = blendTowards(this.renderer.world.getBlock(x, y + 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y, z + 1).getAmbientOcclusion(), this.renderer.fracD);
			this.renderer.edgeShade13 = blendTowards(this.renderer.world.getBlock(x - 1, y + 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y, z - 1).getAmbientOcclusion(), this.renderer.fracD);
			this.renderer.edgeShade14 = blendTowards(this.renderer.world.getBlock(x + 1, y + 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y, z - 1).getAmbientOcclusion(), this.renderer.fracD);
			this.renderer.edgeShade15 = blendTowards(this.renderer.world.getBlock(x - 1, y + 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y, z + 1).getAmbientOcclusion(), this.renderer.fracD);
			this.renderer.edgeShade16 = blendTowards(this.renderer.world.getBlock(x + 1, y + 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y, z + 1).getAmbientOcclusion(), this.renderer.fracD);

			// The corner order matches the bottom face (0 is +X+Z, 1 is +X-Z, 2 is -X-Z, 3 is
			// -X+Z), so the blend below reuses the bottom face's weights exactly.
			float shade0 = this.cornerShades[0] = (this.renderer.edgeShade12 + topCenter + this.renderer.edgeShade16 + this.renderer.edgeShade10) / 4F; // right +Z
			float shade1 = this.cornerShades[1] = (topCenter + this.renderer.edgeShade11 + this.renderer.edgeShade10 + this.renderer.edgeShade14) / 4F; // right -Z
			float shade2 = this.cornerShades[2] = (this.renderer.edgeShade9 + this.renderer.edgeShade13 + topCenter + this.renderer.edgeShade11) / 4F; // left -Z
			float shade3 = this.cornerShades[3] = (this.renderer.edgeShade15 + this.renderer.edgeShade9 + this.renderer.edgeShade12 + topCenter) / 4F; // left +Z
			// Each corner brightness combines that corner's two side neighbours and its diagonal
			// with currentBrightness; for example, corner 0 uses 12 (+Z), 16 (+X+Z) and 10 (+X).
			int light0 = this.renderer.vertexBrightness0 = this.renderer.combineLight(this.renderer.neighbourLight12, this.renderer.neighbourLight16, this.renderer.neighbourLight10, this.currentBrightness);
			int light1 = this.renderer.vertexBrightness1 = this.renderer.combineLight(this.renderer.neighbourLight11, this.renderer.neighbourLight10, this.renderer.neighbourLight14, this.currentBrightness);
			int light2 = this.renderer.vertexBrightness2 = this.renderer.combineLight(this.renderer.neighbourLight1, this.renderer.neighbourLight13, this.renderer.neighbourLight11, this.currentBrightness);
			int light3 = this.renderer.vertexBrightness3 = this.renderer.combineLight(this.renderer.neighbourLight15, this.renderer.neighbourLight1, this.renderer.neighbourLight12, this.currentBrightness);
			// The blend matches the bottom face's term for term, so the full-block example given
			// there holds here too.
			if (this.renderer.useCornerBlend) {
				this.cornerShades[0] = (float) (shade3 * this.renderer.fracF * (1 - this.renderer.fracB) + shade0 * this.renderer.fracF * this.renderer.fracB + shade1 * (1 - this.renderer.fracF) * this.renderer.fracB
						+ shade2 * (1 - this.renderer.fracF) * (1 - this.renderer.fracB));
				this.cornerShades[1] = (float) (shade3 * this.renderer.fracE * (1 - this.renderer.fracB) + shade0 * this.renderer.fracE * this.renderer.fracB + shade1 * (1 - this.renderer.fracE) * this.renderer.fracB
						+ shade2 * (1 - this.renderer.fracE) * (1 - this.renderer.fracB));
				this.cornerShades[2] = (float) (shade3 * this.renderer.fracE * (1 - this.renderer.fracA) + shade0 * this.renderer.fracE * this.renderer.fracA + shade1 * (1 - this.renderer.fracE) * this.renderer.fracA
						+ shade2 * (1 - this.renderer.fracE) * (1 - this.renderer.fracA));
				this.cornerShades[3] = (float) (shade3 * this.renderer.fracF * (1 - this.renderer.fracA) + shade0 * this.renderer.fracF * this.renderer.fracA + shade1 * (1 - this.renderer.fracF) * this.renderer.fracA
						+ shade2 * (1 - this.renderer.fracF) * (1 - this.renderer.fracA));
				this.renderer.vertexBrightness0 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracF * (1 - this.renderer.fracB),
						this.renderer.fracF * this.renderer.fracB, (1 - this.renderer.fracF) * this.renderer.fracB, (1 - this.renderer.fracF) * (1 - this.renderer.fracB));
				this.renderer.vertexBrightness1 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracE * (1 - this.renderer.fracB),
						this.renderer.fracE * this.renderer.fracB, (1 - this.renderer.fracE) * this.renderer.fracB, (1 - this.renderer.fracE) * (1 - this.renderer.fracB));
				this.renderer.vertexBrightness2 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracE * (1 - this.renderer.fracA),
						this.renderer.fracE * this.renderer.fracA, (1 - this.renderer.fracE) * this.renderer.fracA, (1 - this.renderer.fracE) * (1 - this.renderer.fracA));
				this.renderer.vertexBrightness3 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracF * (1 - this.renderer.fracA),
						this.renderer.fracF * this.renderer.fracA, (1 - this.renderer.fracF) * this.renderer.fracA, (1 - this.renderer.fracF) * (1 - this.renderer.fracA));
			}
		}

		return this;
	}

	/**
	 * Lighting for the face on the -Z side. The lighting cell sits at z or z - 1 and the
	 * neighbours spread over X and Y in that plane. Corners run 0 right top (+X+Y), 1 right
	 * bottom, 2 left bottom and 3 left top, and the blend uses fracB and fracA across X and fracD
	 * and fracC across Y.
	 */
	public SmoothLighting computeNegZLighting(ItemStack stack, int x, int y, int z) {
		Block2 block = BlockHelper.getBlockFromStack(stack);
		// The face is lit from the block's own cell when fracE is above 0, and otherwise from z -
		// 1.
		int lightZ = this.renderer.fracE > 0 ? z : z - 1;
		this.currentBrightness = block.getMixedBrightness(this.renderer.world, x, y, lightZ);
		if (this.renderer.smoothLighting) {
			// 1 - fracE weights the z - 1 layer in the edge blends, so fracE 0 uses that layer
			// fully.
			float fracE = (float) (1.0F - this.renderer.fracE);
			float negZ = this.renderer.world.getBlock(x, y, lightZ).getAmbientOcclusion();
			// Neighbours in the lighting plane: 17 is x - 1, 18 is x + 1, 3 and 11 are y - 1 and y
			// + 1, and 6, 13, 8 and 14 are the diagonals. The bottom and top methods also write
			// fields 3, 6, 8, 11, 13 and 14, and the cells match when both faces use the outer
			// layer.
			this.renderer.neighbourLight17 = block.getMixedBrightness(this.renderer.world, x - 1, y, lightZ);
			this.renderer.neighbourLight3 = block.getMixedBrightness(this.renderer.world, x, y - 1, lightZ);
			this.renderer.neighbourLight11 = block.getMixedBrightness(this.renderer.world, x, y + 1, lightZ);
			this.renderer.neighbourLight18 = block.getMixedBrightness(this.renderer.world, x + 1, y, lightZ);
			this.renderer.neighbourLight6 = block.getMixedBrightness(this.renderer.world, x - 1, y - 1, lightZ);
			this.renderer.neighbourLight13 = block.getMixedBrightness(this.renderer.world, x - 1, y + 1, lightZ);
			this.renderer.neighbourLight8 = block.getMixedBrightness(this.renderer.world, x + 1, y - 1, lightZ);
			this.renderer.neighbourLight14 = block.getMixedBrightness(this.renderer.world, x + 1, y + 1, lightZ);

			// Each edge shade blends the neighbour at z - 1 (to) with the same neighbour at z
			// (from) by 1 - fracE. Fields 2, 5, 7, 11, 13 and 14 are shared with the bottom and
			// top methods, so whichever method ran last decides their contents.
			this.renderer.edgeShade17 = blendTowards(this.renderer.world.getBlock(x - 1, y, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y, z).getAmbientOcclusion(), fracE); // left
			this.renderer.edgeShade2 = blendTowards(this.renderer.world.getBlock(x, y - 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y - 1, z).getAmbientOcclusion(), fracE); // bottom
			this.renderer.edgeShade11 = blendTowards(this.renderer.world.getBlock(x, y + 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y + 1, z).getAmbientOcclusion(), fracE); // top
			this.renderer.edgeShade18 = blendTowards(this.renderer.world.getBlock(x + 1, y, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y, z).getAmbientOcclusion(), fracE); // right
			this.renderer.edgeShade5 = blendTowards(this.renderer.world.getBlock(x - 1, y - 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y - 1, z).getAmbientOcclusion(), fracE); // left bottom
			this.renderer.edgeShade13 = blendTowards(this.renderer.world.getBlock(x - 1, y + 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y + 1, z).getAmbientOcclusion(), fracE); // left top
			this.renderer.edgeShade7 = blendTowards(this.renderer.world.getBlock(x + 1, y - 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y - 1, z).getAmbientOcclusion(), fracE); // right bottom
			this.renderer.edgeShade14 = blendTowards(this.renderer.world.getBlock(x + 1, y + 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y + 1, z).getAmbientOcclusion(), fracE); // right top

			// For example, corner 0 (right top) takes the centre, top edge 11, right edge 18 and
			// diagonal 14; a centre of 1.0, edges at 0.6 and a diagonal of 0.2 give (1.0 + 0.6 +
			// 0.6 + 0.2) / 4 = 0.6.
			float shade0 = this.cornerShades[0] = (negZ + this.renderer.edgeShade11 + this.renderer.edgeShade18 + this.renderer.edgeShade14) / 4F; // right top
			float shade1 = this.cornerShades[1] = (this.renderer.edgeShade2 + negZ + this.renderer.edgeShade7 + this.renderer.edgeShade18) / 4F; // right bottom
			float shade2 = this.cornerShades[2] = (this.renderer.edgeShade5 + this.renderer.edgeShade17 + this.renderer.edgeShade2 + negZ) / 4F; // left bottom
			float shade3 = this.cornerShades[3] = (this.renderer.edgeShade17 + this.renderer.edgeShade13 + negZ + this.renderer.edgeShade11) / 4F; // left top
			// Corner lights: 0 from 11, 18 and 14; 1 from 3, 8 and 18; 2 from 6, 17 and 3; 3 from
			// 17, 13 and 11; each is combined with currentBrightness.
			int light0 = this.renderer.vertexBrightness0 = this.renderer.combineLight(this.renderer.neighbourLight11, this.renderer.neighbourLight18, this.renderer.neighbourLight14, this.currentBrightness);
			int light1 = this.renderer.vertexBrightness1 = this.renderer.combineLight(this.renderer.neighbourLight3, this.renderer.neighbourLight8, this.renderer.neighbourLight18, this.currentBrightness);
			int light2 = this.renderer.vertexBrightness2 = this.renderer.combineLight(this.renderer.neighbourLight6, this.renderer.neighbourLight17, this.renderer.neighbourLight3, this.currentBrightness);
			int light3 = this.renderer.vertexBrightness3 = this.renderer.combineLight(this.renderer.neighbourLight17, this.renderer.neighbourLight13, this.renderer.neighbourLight11, this.currentBrightness);

			if (this.renderer.useCornerBlend) {
				// Corner 0 sits at (fracB, fracD) on the face: shade0 (right top) gets fracD ×
				// fracB, shade3 (left top) gets fracD × (1 - fracB), and so on. Corners 1 to 3 sit
				// at (fracB, fracC), (fracA, fracC) and (fracA, fracD). With fracA 0, fracB 1,
				// fracC 0 and fracD 1, each corner keeps its value.
				this.cornerShades[0] = (float) (shade3 * this.renderer.fracD * (1 - this.renderer.fracB) + shade0 * this.renderer.fracD * this.renderer.fracB + shade1 * (1 - this.renderer.fracD) * this.renderer.fracB
						+ shade2 * (1 - this.renderer.fracD) * (1 - this.renderer.fracB));
				this.cornerShades[1] = (float) (shade3 * this.renderer.fracC * (1 - this.renderer.fracB) + shade0 * this.renderer.fracC * this.renderer.fracB + shade1 * (1 - this.renderer.fracC) * this.renderer.fracB
						+ shade2 * (1 - this.renderer.fracC) * (1 - this.renderer.fracB));
				this.cornerShades[2] = (float) (shade3 * this.renderer.fracC * (1 - this.renderer.fracA) + shade0 * this.renderer.fracC * this.renderer.fracA + shade1 * (1 - this.renderer.fracC) * this.renderer.fracA
						+ shade2 * (1 - this.renderer.fracC) * (1 - this.renderer.fracA));
				this.cornerShades[3] = (float) (shade3 * this.renderer.fracD * (1 - this.renderer.fracA) + shade0 * this.renderer.fracD * this.renderer.fracA + shade1 * (1 - this.renderer.fracD) * this.renderer.fracA
						+ shade2 * (1 - this.renderer.fracD) * (1 - this.renderer.fracA));
				// Brightness uses the same light order (3, 0, 1, 2) and the same weights as the
				// shade lines.
				this.renderer.vertexBrightness0 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracD * (1 - this.renderer.fracB),
						this.renderer.fracD * this.renderer.fracB, (1 - this.renderer.fracD) * this.renderer.fracB, (1 - this.renderer.fracD) * (1 - this.renderer.fracB));
				this.renderer.vertexBrightness1 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracC * (1 - this.renderer.fracB),
						this.renderer.fracC * this.renderer.fracB, (1 - this.renderer.fracC) * this.renderer.fracB, (1 - this.renderer.fracC) * (1 - this.renderer.fracB));
				this.renderer.vertexBrightness2 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracC * (1 - this.renderer.fracA),
						this.renderer.fracC * this.renderer.fracA, (1 - this.renderer.fracC) * this.renderer.fracA, (1 - this.renderer.fracC) * (1 - this.renderer.fracA));
				this.renderer.vertexBrightness3 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracD * (1 - this.renderer.fracA),
						this.renderer.fracD * this.renderer.fracA, (1 - this.renderer.fracD) * this.renderer.fracA, (1 - this.renderer.fracD) * (1 - this.renderer.fracA));
			}
		}

		return this;
	}

	/**
	 * Lighting for the +Z face. Its corners are mirrored in X from the -Z face (0 left top, 1 left
	 * bottom, 2 right bottom, 3 right top), so left and right swap between the two corner orders.
	 */
	public SmoothLighting computePosZLighting(ItemStack stack, int x, int y, int z) {
		Block2 block = BlockHelper.getBlockFromStack(stack);
		// The face is lit from the block's own cell while fracF is below 1, and otherwise from z +
		// 1; fracF weights the z + 1 layer directly in the edge blends.
		int lightZ = this.renderer.fracF < 1 ? z : z + 1;
		this.currentBrightness = block.getMixedBrightness(this.renderer.world, x, y, lightZ);
		if (this.renderer.smoothLighting) {
			float posZ = this.renderer.world.getBlock(x, y, lightZ).getAmbientOcclusion();
			// Neighbours: 19 is x - 1, 20 is x + 1, 4 is y - 1, 12 is y + 1, and 7, 15, 9 and 16
			// are the diagonals. The bottom and top methods also write fields 4, 7, 9, 12, 15 and
			// 16.
			this.renderer.neighbourLight19 = block.getMixedBrightness(this.renderer.world, x - 1, y, lightZ);
			this.renderer.neighbourLight20 = block.getMixedBrightness(this.renderer.world, x + 1, y, lightZ);
			this.renderer.neighbourLight4 = block.getMixedBrightness(this.renderer.world, x, y - 1, lightZ);
			this.renderer.neighbourLight12 = block.getMixedBrightness(this.renderer.world, x, y + 1, lightZ);
			this.renderer.neighbourLight7 = block.getMixedBrightness(this.renderer.world, x - 1, y - 1, lightZ);
			this.renderer.neighbourLight15 = block.getMixedBrightness(this.renderer.world, x - 1, y + 1, lightZ);
			this.renderer.neighbourLight9 = block.getMixedBrightness(this.renderer.world, x + 1, y - 1, lightZ);
			this.renderer.neighbourLight16 = block.getMixedBrightness(this.renderer.world, x + 1, y + 1, lightZ);

			// For example, fracF 1 gives each edge shade the neighbour's occlusion at z + 1 alone,
			// and fracF 0.5 averages the z + 1 and z values.
			this.renderer.edgeShade19 = blendTowards(this.renderer.world.getBlock(x - 1, y, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y, z).getAmbientOcclusion(), this.renderer.fracF); // left
			this.renderer.edgeShade20 = blendTowards(this.renderer.world.getBlock(x + 1, y, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y, z).getAmbientOcclusion(), this.renderer.fracF); // right
			this.renderer.edgeShade3 = blendTowards(this.renderer.world.getBlock(x, y - 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y - 1, z).getAmbientOcclusion(), this.renderer.fracF); // bottom
			this.renderer.edgeShade12 = blendTowards(this.renderer.world.getBlock(x, y + 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y + 1, z).getAmbientOcclusion(), this.renderer.fracF); // top
			this.renderer.edgeShade6 = blendTowards(this.renderer.world.getBlock(x - 1, y - 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y - 1, z).getAmbientOcclusion(), this.renderer.fracF); // left bottom
			this.renderer.edgeShade15 = blendTowards(this.renderer.world.getBlock(x - 1, y + 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x - 1, y + 1, z).getAmbientOcclusion(), this.renderer.fracF); // left top
			this.renderer.edgeShade8 = blendTowards(this.renderer.world.getBlock(x + 1, y - 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y - 1, z).getAmbientOcclusion(), this.renderer.fracF); // right bottom
			this.renderer.edgeShade16 = blendTowards(this.renderer.world.getBlock(x + 1, y + 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x + 1, y + 1, z).getAmbientOcclusion(), this.renderer.fracF); // right top

			// For example, edges 19 and 12 at 0.6, diagonal 15 at 0.2 and a centre of 1.0 give
			// corner 0 (left top) (0.6 + 0.2 + 1.0 + 0.6) / 4 = 0.6.
			float shade0 = this.cornerShades[0] = (this.renderer.edgeShade19 + this.renderer.edgeShade15 + posZ + this.renderer.edgeShade12) / 4F; // left top
			float shade1 = this.cornerShades[1] = (this.renderer.edgeShade6 + this.renderer.edgeShade19 + this.renderer.edgeShade3 + posZ) / 4F; // left bottom
			float shade2 = this.cornerShades[2] = (this.renderer.edgeShade3 + posZ + this.renderer.edgeShade8 + this.renderer.edgeShade20) / 4F; // right bottom
			float shade3 = this.cornerShades[3] = (posZ + this.renderer.edgeShade12 + this.renderer.edgeShade20 + this.renderer.edgeShade16) / 4F; // right top
			// Corner lights: 0 from 19, 15 and 12; 1 from 7, 19 and 4; 2 from 4, 9 and 20; 3 from
			// 12, 20 and 16; each is combined with currentBrightness.
			int light0 = this.renderer.vertexBrightness0 = this.renderer.combineLight(this.renderer.neighbourLight19, this.renderer.neighbourLight15, this.renderer.neighbourLight12, this.currentBrightness);
			int light1 = this.renderer.vertexBrightness1 = this.renderer.combineLight(this.renderer.neighbourLight7, this.renderer.neighbourLight19, this.renderer.neighbourLight4, this.currentBrightness);
			int light2 = this.renderer.vertexBrightness2 = this.renderer.combineLight(this.renderer.neighbourLight4, this.renderer.neighbourLight9, this.renderer.neighbourLight20, this.currentBrightness);
			int light3 = this.renderer.vertexBrightness3 = this.renderer.combineLight(this.renderer.neighbourLight12, this.renderer.neighbourLight20, this.renderer.neighbourLight16, this.currentBrightness);

			if (this.renderer.useCornerBlend) {
				// Corner 0 sits at (fracA, fracD): shade0 (left top) gets fracD × (1 - fracA) and
				// shade3 (right top) gets fracD × fracA. Corners 1 to 3 sit at (fracA, fracC),
				// (fracB, fracC) and (fracB, fracD), matching the X-mirrored corner order. The
				// full-block values fracA 0, fracB 1, fracC 0 and fracD 1 leave every corner
				// unchanged.
				this.cornerShades[0] = (float) (shade0 * this.renderer.fracD * (1 - this.renderer.fracA) + shade3 * this.renderer.fracD * this.renderer.fracA + shade2 * (1 - this.renderer.fracD) * this.renderer.fracA
						+ shade1 * (1 - this.renderer.fracD) * (1 - this.renderer.fracA));
				this.cornerShades[1] = (float) (shade0 * this.renderer.fracC * (1 - this.renderer.fracA) + shade3 * this.renderer.fracC * this.renderer.fracA + shade2 * (1 - this.renderer.fracC) * this.renderer.fracA
						+ shade1 * (1 - this.renderer.fracC) * (1 - this.renderer.fracA));
				this.cornerShades[2] = (float) (shade0 * this.renderer.fracC * (1 - this.renderer.fracB) + shade3 * this.renderer.fracC * this.renderer.fracB + shade2 * (1 - this.renderer.fracC) * this.renderer.fracB
						+ shade1 * (1 - this.renderer.fracC) * (1 - this.renderer.fracB));
				this.cornerShades[3] = (float) (shade0 * this.renderer.fracD * (1 - this.renderer.fracB) + shade3 * this.renderer.fracD * this.renderer.fracB + shade2 * (1 - this.renderer.fracD) * this.renderer.fracB
						+ shade1 * (1 - this.renderer.fracD) * (1 - this.renderer.fracB));
				// Here blendCorners takes light0 to light3 in plain order, so the weights are
				// reordered to match: corner 0 gets fracD × (1 - fracA), corner 1 (1 - fracD) × (1
				// - fracA), corner 2 (1 - fracD) × fracA and corner 3 fracD × fracA. Any edit must
				// keep each weight beside its light.
				this.renderer.vertexBrightness0 = this.renderer.blendCorners(light0, light1, light2, light3, this.renderer.fracD * (1 - this.renderer.fracA),
						(1 - this.renderer.fracD) * (1 - this.renderer.fracA), (1 - this.renderer.fracD) * this.renderer.fracA, this.renderer.fracD * this.renderer.fracA);
				this.renderer.vertexBrightness1 = this.renderer.blendCorners(light0, light1, light2, light3, this.renderer.fracC * (1 - this.renderer.fracA),
						(1 - this.renderer.fracC) * (1 - this.renderer.fracA), (1 - this.renderer.fracC) * this.renderer.fracA, this.renderer.fracC * this.renderer.fracA);
				this.renderer.vertexBrightness2 = this.renderer.blendCorners(light0, light1, light2, light3, this.renderer.fracC * (1 - this.renderer.fracB),
						(1 - this.renderer.fracC) * (1 - this.renderer.fracB), (1 - this.renderer.fracC) * this.renderer.fracB, this.renderer.fracC * this.renderer.fracB);
				this.renderer.vertexBrightness3 = this.renderer.blendCorners(light0, light1, light2, light3, this.renderer.fracD * (1 - this.renderer.fracB),
						(1 - this.renderer.fracD) * (1 - this.renderer.fracB), (1 - this.renderer.fracD) * this.renderer.fracB, this.renderer.fracD * this.renderer.fracB);
			}
		}

		return this;
	}

	/**
	 * Lighting for the -X face, lit from x or x - 1. Corners are 0 top -Z, 1 bottom -Z, 2 bottom
	 * +Z and 3 top +Z, and the blend uses fracD and fracC on Y with fracE and fracF on Z.
	 */
	public SmoothLighting computeNegXLighting(ItemStack stack, int x, int y, int z) {
		Block2 block = BlockHelper.getBlockFromStack(stack);
		// The face is lit from the block's own cell when fracA is above 0, and otherwise from x -
		// 1.
		int lightX = this.renderer.fracA > 0 ? x : x - 1;
		this.currentBrightness = block.getMixedBrightness(this.renderer.world, lightX, y, z);
		if (this.renderer.smoothLighting) {
			// 1 - fracA weights the x - 1 column in the edge blends.
			float fracA = (float) (1.0F - this.renderer.fracA);
			float negX = this.renderer.world.getBlock(lightX, y, z).getAmbientOcclusion();
			// Neighbours in the lighting column: 2 is y - 1, 1 is y + 1, 17 is z - 1, 19 is z + 1,
			// and 6, 7, 13 and 15 are the diagonals. The bottom, top, -Z or +Z method also writes
			// each of these fields.
			this.renderer.neighbourLight2 = block.getMixedBrightness(this.renderer.world, lightX, y - 1, z);
			this.renderer.neighbourLight17 = block.getMixedBrightness(this.renderer.world, lightX, y, z - 1);
			this.renderer.neighbourLight19 = block.getMixedBrightness(this.renderer.world, lightX, y, z + 1);
			this.renderer.neighbourLight1 = block.getMixedBrightness(this.renderer.world, lightX, y + 1, z);
			this.renderer.neighbourLight6 = block.getMixedBrightness(this.renderer.world, lightX, y - 1, z - 1);
			this.renderer.neighbourLight7 = block.getMixedBrightness(this.renderer.world, lightX, y - 1, z + 1);
			this.renderer.neighbourLight13 = block.getMixedBrightness(this.renderer.world, lightX, y + 1, z - 1);
			this.renderer.neighbourLight15 = block.getMixedBrightness(this.renderer.world, lightX, y + 1, z + 1);

			// Each edge shade blends the neighbour at x - 1 (to) with the one at x (from) by 1 -
			// fracA; for example, fracA 0 gives the x - 1 value alone.
			this.renderer.edgeShade1 = blendTowards(this.renderer.world.getBlock(x - 1, y - 1, z).getAmbientOcclusion(), this.renderer.world.getBlock(x, y - 1, z).getAmbientOcclusion(), fracA); // bottom
			this.renderer.edgeShade17 = blendTowards(this.renderer.world.getBlock(x - 1, y, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y, z - 1).getAmbientOcclusion(), fracA); // -Z
			this.renderer.edgeShade19 = blendTowards(this.renderer.world.getBlock(x - 1, y, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y, z + 1).getAmbientOcclusion(), fracA); // +Z
			this.renderer.edgeShade9 = blendTowards(this.renderer.world.getBlock(x - 1, y + 1, z).getAmbientOcclusion(), this.renderer.world.getBlock(x, y + 1, z).getAmbientOcclusion(), fracA); // top
			this.renderer.edgeShade5 = blendTowards(this.renderer.world.getBlock(x - 1, y - 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y - 1, z - 1).getAmbientOcclusion(), fracA); // bottom -Z
			this.renderer.edgeShade6 = blendTowards(this.renderer.world.getBlock(x - 1, y - 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y - 1, z + 1).getAmbientOcclusion(), fracA); // bottom +Z
			this.renderer.edgeShade13 = blendTowards(this.renderer.world.getBlock(x - 1, y + 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y + 1, z - 1).getAmbientOcclusion(), fracA); // top -Z
			this.renderer.edgeShade15 = blendTowards(this.renderer.world.getBlock(x - 1, y + 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y + 1, z + 1).getAmbientOcclusion(), fracA); // top +Z

			// For example, a centre of 1.0, edges 17 and 9 at 0.6 and diagonal 13 at 0.2 give
			// corner 0 (top -Z) (0.6 + 1.0 + 0.2 + 0.6) / 4 = 0.6.
			float shade0 = this.cornerShades[0] = (this.renderer.edgeShade17 + negX + this.renderer.edgeShade13 + this.renderer.edgeShade9) / 4F; // top -Z
			float shade1 = this.cornerShades[1] = (this.renderer.edgeShade5 + this.renderer.edgeShade1 + this.renderer.edgeShade17 + negX) / 4F; // bottom -Z
			float shade2 = this.cornerShades[2] = (this.renderer.edgeShade1 + this.renderer.edgeShade6 + negX + this.renderer.edgeShade19) / 4F; // bottom +Z
			float shade3 = this.cornerShades[3] = (negX + this.renderer.edgeShade19 + this.renderer.edgeShade9 + this.renderer.edgeShade15) / 4F; // top +Z
			// Corner lights: 0 from 17, 13 and 1; 1 from 6, 2 and 17; 2 from 2, 7 and 19; 3 from
			// 19, 1 and 15; each is combined with currentBrightness.
			int light0 = this.renderer.vertexBrightness0 = this.renderer.combineLight(this.renderer.neighbourLight17, this.renderer.neighbourLight13, this.renderer.neighbourLight1, this.currentBrightness);
			int light1 = this.renderer.vertexBrightness1 = this.renderer.combineLight(this.renderer.neighbourLight6, this.renderer.neighbourLight2, this.renderer.neighbourLight17, this.currentBrightness);
			int light2 = this.renderer.vertexBrightness2 = this.renderer.combineLight(this.renderer.neighbourLight2, this.renderer.neighbourLight7, this.renderer.neighbourLight19, this.currentBrightness);
			int light3 = this.renderer.vertexBrightness3 = this.renderer.combineLight(this.renderer.neighbourLight19, this.renderer.neighbourLight1, this.renderer.neighbourLight15, this.currentBrightness);

			if (this.renderer.useCornerBlend) {
				// Corner 0 sits at Y fracD and Z fracE: shade3 (top +Z) gets fracD × fracE and
				// shade0 (top -Z) gets fracD × (1 - fracE). Corners 1 to 3 sit at (fracC, fracE),
				// (fracC, fracF) and (fracD, fracF). With fracC 0, fracD 1, fracE 0 and fracF 1,
				// each corner keeps its own value.
				this.cornerShades[0] = (float) (shade3 * this.renderer.fracD * this.renderer.fracE + shade0 * this.renderer.fracD * (1 - this.renderer.fracE) + shade1 * (1 - this.renderer.fracD) * (1 - this.renderer.fracE)
						+ shade2 * (1 - this.renderer.fracD) * this.renderer.fracE);
				this.cornerShades[1] = (float) (shade3 * this.renderer.fracC * this.renderer.fracE + shade0 * this.renderer.fracC * (1 - this.renderer.fracE) + shade1 * (1 - this.renderer.fracC) * (1 - this.renderer.fracE)
						+ shade2 * (1 - this.renderer.fracC) * this.renderer.fracE);
				this.cornerShades[2] = (float) (shade3 * this.renderer.fracC * this.renderer.fracF + shade0 * this.renderer.fracC * (1 - this.renderer.fracF) + shade1 * (1 - this.renderer.fracC) * (1 - this.renderer.fracF)
						+ shade2 * (1 - this.renderer.fracC) * this.renderer.fracF);
				this.cornerShades[3] = (float) (shade3 * this.renderer.fracD * this.renderer.fracF + shade0 * this.renderer.fracD * (1 - this.renderer.fracF) + shade1 * (1 - this.renderer.fracD) * (1 - this.renderer.fracF)
						+ shade2 * (1 - this.renderer.fracD) * this.renderer.fracF);
				// Brightness takes the lights in the order 3, 0, 1, 2, with the shade line's
				// weights in the same order.
				this.renderer.vertexBrightness0 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracD * this.renderer.fracE,
						this.renderer.fracD * (1 - this.renderer.fracE), (1 - this.renderer.fracD) * (1 - this.renderer.fracE), (1 - this.renderer.fracD) * this.renderer.fracE);
				this.renderer.vertexBrightness1 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracC * this.renderer.fracE,
						this.renderer.fracC * (1 - this.renderer.fracE), (1 - this.renderer.fracC) * (1 - this.renderer.fracE), (1 - this.renderer.fracC) * this.renderer.fracE);
				this.renderer.vertexBrightness2 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracC * this.renderer.fracF,
						this.renderer.fracC * (1 - this.renderer.fracF), (1 - this.renderer.fracC) * (1 - this.renderer.fracF), (1 - this.renderer.fracC) * this.renderer.fracF);
				this.renderer.vertexBrightness3 = this.renderer.blendCorners(light3, light0, light1, light2, this.renderer.fracD * this.renderer.fracF,
						this.renderer.fracD * (1 - this.renderer.fracF), (1 - this.renderer.fracD) * (1 - this.renderer.fracF), (1 - this.renderer.fracD) * this.renderer.fracF);
			}
		}

		return this;
	}

	/**
	 * Lighting for the +X face, lit from x or x + 1. Corners are 0 top +Z, 1 bottom +Z, 2 bottom
	 * -Z and 3 top -Z, mirrored in Z from the -X face.
	 */
	public SmoothLighting computePosXLighting(ItemStack stack, int x, int y, int z) {
		Block2 block = BlockHelper.getBlockFromStack(stack);
		// The face is lit from the block's own cell while fracB is below 1, and otherwise from x +
		// 1; fracB weights the x + 1 column directly in the edge blends.
		int lightX = this.renderer.fracB < 1 ? x : x + 1;
		this.currentBrightness = block.getMixedBrightness(this.renderer.world, lightX, y, z);
		if (this.renderer.smoothLighting) {
			float posX = this.renderer.world.getBlock(lightX, y, z).getAmbientOcclusion();
			// Neighbours: 5 is y - 1, 10 is y + 1, 18 is z - 1, 20 is z + 1, and 8, 9, 14 and 16
			// are the diagonals. The bottom, top, -Z or +Z method also writes each of these
			// fields.
			this.renderer.neighbourLight5 = block.getMixedBrightness(this.renderer.world, lightX, y - 1, z);
			this.renderer.neighbourLight18 = block.getMixedBrightness(this.renderer.world, lightX, y, z - 1);
			this.renderer.neighbourLight20 = block.getMixedBrightness(this.renderer.world, lightX, y, z + 1);
			this.renderer.neighbourLight10 = block.getMixedBrightness(this.renderer.world, lightX, y + 1, z);
			this.renderer.neighbourLight8 = block.getMixedBrightness(this.renderer.world, lightX, y - 1, z - 1);
			this.renderer.neighbourLight9 = block.getMixedBrightness(this.renderer.world, lightX, y - 1, z + 1);
			this.renderer.neighbourLight14 = block.getMixedBrightness(this.renderer.world, lightX, y + 1, z - 1);
			this.renderer.neighbourLight16 = block.getMixedBrightness(this.renderer.world, lightX, y + 1, z + 1);

			// For example, fracB 0.5 makes each edge shade the mean of the neighbour's occlusion
			// at x + 1 and at x.
			this.renderer.edgeShade4 = blendTowards(this.renderer.world.getBlock(x + 1, y - 1, z).getAmbientOcclusion(), this.renderer.world.getBlock(x, y - 1, z).getAmbientOcclusion(), this.renderer.fracB); // bottom
			this.renderer.edgeShade18 = blendTowards(this.renderer.world.getBlock(x + 1, y, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y, z - 1).getAmbientOcclusion(), this.renderer.fracB); // -Z
			this.renderer.edgeShade20 = blendTowards(this.renderer.world.getBlock(x + 1, y, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y, z + 1).getAmbientOcclusion(), this.renderer.fracB); // +Z
			this.renderer.edgeShade10 = blendTowards(this.renderer.world.getBlock(x + 1, y + 1, z).getAmbientOcclusion(), this.renderer.world.getBlock(x, y + 1, z).getAmbientOcclusion(), this.renderer.fracB); // top
			this.renderer.edgeShade7 = blendTowards(this.renderer.world.getBlock(x + 1, y - 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y - 1, z - 1).getAmbientOcclusion(), this.renderer.fracB); // bottom -Z
			this.renderer.edgeShade8 = blendTowards(this.renderer.world.getBlock(x + 1, y - 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y - 1, z + 1).getAmbientOcclusion(), this.renderer.fracB); // bottom +Z
			this.renderer.edgeShade14 = blendTowards(this.renderer.world.getBlock(x + 1, y + 1, z - 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y + 1, z - 1).getAmbientOcclusion(), this.renderer.fracB); // top -Z
			this.renderer.edgeShade16 = blendTowards(this.renderer.world.getBlock(x + 1, y + 1, z + 1).getAmbientOcclusion(), this.renderer.world.getBlock(x, y + 1, z + 1).getAmbientOcclusion(), this.renderer.fracB); // top +Z

			// For example, a centre of 1.0, edges 20 and 10 at 0.6 and diagonal 16 at 0.2 give
			// corner 0 (top +Z) (1.0 + 0.6 + 0.6 + 0.2) / 4 = 0.6.
			float shade0 = this.cornerShades[0] = (posX + this.renderer.edgeShade20 + this.renderer.edgeShade10 + this.renderer.edgeShade16) / 4F; // top +Z
			float shade1 = this.cornerShades[1] = (this.renderer.edgeShade4 + this.renderer.edgeShade8 + posX + this.renderer.edgeShade20) / 4F; // bottom +Z
			float shade2 = this.cornerShades[2] = (this.renderer.edgeShade7 + this.renderer.edgeShade4 + this.renderer.edgeShade18 + posX) / 4F; // bottom -Z
			float shade3 = this.cornerShades[3] = (this.renderer.edgeShade18 + posX + this.renderer.edgeShade14 + this.renderer.edgeShade10) / 4F; // top -Z
			// Corner lights: 0 from 20, 10 and 16; 1 from 5, 9 and 20; 2 from 8, 5 and 18; 3 from
			// 18, 14 and 10; each is combined with currentBrightness.
			int light0 = this.renderer.vertexBrightness0 = this.renderer.combineLight(this.renderer.neighbourLight20, this.renderer.neighbourLight10, this.renderer.neighbourLight16, this.currentBrightness);
			int light1 = this.renderer.vertexBrightness1 = this.renderer.combineLight(this.renderer.neighbourLight5, this.renderer.neighbourLight9, this.renderer.neighbourLight20, this.currentBrightness);
			int light2 = this.renderer.vertexBrightness2 = this.renderer.combineLight(this.renderer.neighbourLight8, this.renderer.neighbourLight5, this.renderer.neighbourLight18, this.currentBrightness);
			int light3 = this.renderer.vertexBrightness3 = this.renderer.combineLight(this.renderer.neighbourLight18, this.renderer.neighbourLight14, this.renderer.neighbourLight10, this.currentBrightness);

			if (this.renderer.useCornerBlend) {
				// Corner 0 sits at Y fracD and Z fracF: shade0 (top +Z) gets fracD × fracF, shade3
				// (top -Z) gets fracD × (1 - fracF), and shade1 and shade2 take the bottom terms.
				// Corners 1 to 3 sit at (fracC, fracF), (fracC, fracE) and (fracD, fracE).
				this.cornerShades[0] = (float) (shade1 * (1 - this.renderer.fracD) * this.renderer.fracF + shade2 * (1 - this.renderer.fracD) * (1 - this.renderer.fracF) + shade3 * this.renderer.fracD * (1 - this.renderer.fracF)
						+ shade0 * this.renderer.fracD * this.renderer.fracF);
				this.cornerShades[1] = (float) (shade1 * (1 - this.renderer.fracC) * this.renderer.fracF + shade2 * (1 - this.renderer.fracC) * (1 - this.renderer.fracF) + shade3 * this.renderer.fracC * (1 - this.renderer.fracF)
						+ shade0 * this.renderer.fracC * this.renderer.fracF);
				this.cornerShades[2] = (float) (shade1 * (1 - this.renderer.fracC) * this.renderer.fracE + shade2 * (1 - this.renderer.fracC) * (1 - this.renderer.fracE) + shade3 * this.renderer.fracC * (1 - this.renderer.fracE)
						+ shade0 * this.renderer.fracC * this.renderer.fracE);
				this.cornerShades[3] = (float) (shade1 * (1 - this.renderer.fracD) * this.renderer.fracE + shade2 * (1 - this.renderer.fracD) * (1 - this.renderer.fracE) + shade3 * this.renderer.fracD * (1 - this.renderer.fracE)
						+ shade0 * this.renderer.fracD * this.renderer.fracE);
				// blendCorners gets the lights in the order 1, 2, 3, 0, and the weights follow
				// that order, as the shade line's terms do.
				this.renderer.vertexBrightness0 = this.renderer.blendCorners(light1, light2, light3, light0, (1 - this.renderer.fracD) * this.renderer.fracF,
						(1 - this.renderer.fracD) * (1 - this.renderer.fracF), this.renderer.fracD * (1 - this.renderer.fracF), this.renderer.fracD * this.renderer.fracF);
				this.renderer.vertexBrightness1 = this.renderer.blendCorners(light1, light2, light3, light0, (1 - this.renderer.fracC) * this.renderer.fracF,
						(1 - this.renderer.fracC) * (1 - this.renderer.fracF), this.renderer.fracC * (1 - this.renderer.fracF), this.renderer.fracC * this.renderer.fracF);
				this.renderer.vertexBrightness2 = this.renderer.blendCorners(light1, light2, light3, light0, (1 - this.renderer.fracC) * this.renderer.fracE,
						(1 - this.renderer.fracC) * (1 - this.renderer.fracE), this.renderer.fracC * (1 - this.renderer.fracE), this.renderer.fracC * this.renderer.fracE);
				this.renderer.vertexBrightness3 = this.renderer.blendCorners(light1, light2, light3, light0, (1 - this.renderer.fracD) * this.renderer.fracE,
						(1 - this.renderer.fracD) * (1 - this.renderer.fracE), this.renderer.fracD * (1 - this.renderer.fracE), this.renderer.fracD * this.renderer.fracE);
			}
		}

		return this;
	}
	/**
	 * Does exactly what renderSmoothFace does with the same arguments.
	 */
	public void applyColor(int x, int y, int z, int face, int color, IIcon icon) {
		this.renderSmoothFace(x, y, z, face, color, icon);
	}

	/**
	 * Each light method forwards to the compute method for one side and returns its result, so it
	 * can be chained into applyColor.
	 */
	public SmoothLighting lightBottom(ItemStack stack, int x, int y, int z) {
		return this.computeBottomLighting(stack, x, y, z);
	}

	public SmoothLighting lightTop(ItemStack stack, int x, int y, int z) {
		return this.computeTopLighting(stack, x, y, z);
	}

	/**
	 * North maps to the -Z face here.
	 */
	public SmoothLighting lightNorth(ItemStack stack, int x, int y, int z) {
		return this.computeNegZLighting(stack, x, y, z);
	}

	/**
	 * South maps to the +Z face.
	 */
	public SmoothLighting lightSouth(ItemStack stack, int x, int y, int z) {
		return this.computePosZLighting(stack, x, y, z);
	}

	/**
	 * West maps to the -X face.
	 */
	public SmoothLighting lightWest(ItemStack stack, int x, int y, int z) {
		return this.computeNegXLighting(stack, x, y, z);
	}

	/**
	 * East maps to the +X face.
	 */
	public SmoothLighting lightEast(ItemStack stack, int x, int y, int z) {
		return this.computePosXLighting(stack, x, y, z);
	}
}
