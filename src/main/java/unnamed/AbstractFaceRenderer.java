/*
 * Adds per-face lighting caches and a special render path for side 6 to the base block renderer.
 * sampleLightAllFaces runs the face builder's lighting for each of the six faces twice: once at
 * the block's own position, and once from the neighbouring position with that face's bound pushed
 * to the block edge. When smooth lighting is on, it copies the four corner shades and light levels
 * into the face or offset arrays, indexed [side][corner]. When the inherited side field is 6,
 * renderFaceByDirection and renderAllFaces hand off to the subclass's drawFace and
 * renderSpecialPass; otherwise they defer to the base class.
 */
package unnamed;

public abstract class AbstractFaceRenderer extends BaseRenderBlock {

	/**
	 * Shared by every instance; BlockFaceRenderer.renderFace reads it to push each face further
	 * along its own axis by the inset amount.
	 */
	public static boolean insetFaces = false;
	public int renderPass = 0;
	
	public float[][] faceColors = new float[6][4];
	public int[][] faceLightLevels = new int[6][4];
	public float[][] offsetFaceColors = new float[6][4];
	public int[][] offsetLightLevels = new int[6][4];
		
	/**
	 * Stores the pass before drawing, so code reached through renderFaceOrDefault can read it from
	 * renderPass.
	 */
	public void renderWithPass(ItemStack stack, int renderPass, int x, int y, int z, int side) {
		this.renderPass = renderPass;
		this.renderFaceOrDefault(stack, x, y, z, side);
	}

	public void sampleLightAllFaces(ItemStack stack, int x, int y, int z) {
		for (int i = 0; i < 6; ++i) {
			sampleFaceLight(stack, x, y, z, i);
			sampleOffsetFaceLight(stack, x, y, z, i);
		}
	}
	
	private void sampleFaceLight(ItemStack stack, int x, int y, int z, int side) {
		switch (side) {
		case 0:
			faceBuilder.computeBottomLighting(stack, x, y, z);
			break;
		case 1:
			faceBuilder.computeTopLighting(stack, x, y, z);
			break;
		case 2:
			faceBuilder.computeNegZLighting(stack, x, y, z);
			break;
		case 3:
			faceBuilder.computePosZLighting(stack, x, y, z);
			break;
		case 4:
			faceBuilder.computeNegXLighting(stack, x, y, z);
			break;
		case 5:
			faceBuilder.computePosXLighting(stack, x, y, z);
			break;
		}
		
		// Without smooth lighting the cached arrays keep whatever an earlier call wrote for this
		// side.
		if (renderContext.smoothLighting) {
			faceColors[side][0] = faceBuilder.cornerShades[0];
			faceColors[side][1] = faceBuilder.cornerShades[1];
			faceColors[side][2] = faceBuilder.cornerShades[2];
			faceColors[side][3] = faceBuilder.cornerShades[3];
			faceLightLevels[side][0] = renderContext.lightLevel0;
			faceLightLevels[side][1] = renderContext.lightLevel1;
			faceLightLevels[side][2] = renderContext.lightLevel2;
			faceLightLevels[side][3] = renderContext.lightLevel3;
		}
	}
		
	private void sampleOffsetFaceLight(ItemStack stack, int x, int y, int z, int side) {
		switch (side) {
		case 0:
			// The context bounds are shared, so each case saves the bound it overrides and
			// restores it after the lighting call. For the bottom face, minY is forced to 0 and
			// light is sampled one block up (y + 1); each other side works the same way on its own
			// axis.
			double savedMinY = renderContext.minY;
			renderContext.minY = 0;
			faceBuilder.computeBottomLighting(stack, x, y + 1, z);
			renderContext.minY = savedMinY;
			break;
		case 1:
			double savedMaxY = renderContext.maxY;
			renderContext.maxY = 1;
			faceBuilder.computeTopLighting(stack, x, y - 1, z);
			renderContext.maxY = savedMaxY;
			break;
		case 2:
			double savedMinZ = renderContext.minZ;
			renderContext.minZ = 0;
			faceBuilder.computeNegZLighting(stack, x, y, z + 1);
			renderContext.minZ = savedMinZ;
			break;
		case 3:
			double savedMaxZ = renderContext.maxZ;
			renderContext.maxZ = 1;
			faceBuilder.computePosZLighting(stack, x, y, z - 1);
			renderContext.maxZ = savedMaxZ;
			break;
		case 4:
			double savedMinX = renderContext.minX;
			renderContext.minX = 0;
			faceBuilder.computeNegXLighting(stack, x + 1, y, z);
			renderContext.minX = savedMinX;
			break;
		case 5:
			double savedMaxX = renderContext.maxX;
			renderContext.maxX = 1;
			faceBuilder.computePosXLighting(stack, x - 1, y, z);
			renderContext.maxX = savedMaxX;
			break;
		}
		
		if (renderContext.smoothLighting) {
			offsetFaceColors[side][0] = faceBuilder.cornerShades[0];
			offsetFaceColors[side][1] = faceBuilder.cornerShades[1];
			offsetFaceColors[side][2] = faceBuilder.cornerShades[2];
			offsetFaceColors[side][3] = faceBuilder.cornerShades[3];
			offsetLightLevels[side][0] = renderContext.lightLevel0;
			offsetLightLevels[side][1] = renderContext.lightLevel1;
			offsetLightLevels[side][2] = renderContext.lightLevel2;
			offsetLightLevels[side][3] = renderContext.lightLevel3;
		}
	}

	abstract void drawFace(int x, int y, int z, int side, IIcon icon);
	
	@Override
	public void renderFaceByDirection(int x, int y, int z, int side, IIcon icon) {
		if (this.side != 6) {
			super.renderFaceByDirection(x, y, z, side, icon);
		}
		else {
			drawFace(x, y, z, side, icon);
		}
	}
	
	abstract void renderSpecialPass(ItemStack stack, int x, int y, int z);
	
	@Override
	public void renderAllFaces(ItemStack stack, int x, int y, int z) {
		if (this.side != 6) {
			super.renderAllFaces(stack, x, y, z);
		}
		else {
			renderSpecialPass(stack, x, y, z);
		}
	}
}
