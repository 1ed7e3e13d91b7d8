/*
 * Renders a surface whose height varies over the cell, taking a centre height and four corner
 * heights from WireState. The surface either rises from the floor or hangs from the ceiling,
 * depending on whether RedstoneHelper reports the tile upright. renderSpecialPass is the entry: it
 * refreshes WireState, draws four sloped quarter faces, then the flat face opposite them and any
 * visible side walls. Each face is drawn by setting bounds and vertex lighting on the shared
 * renderContext and faceBuilder, then calling renderWithPass with a pass constant that drawFace
 * dispatches on. Every lighting computation overwrites the shared vertex arrays, so sampled values
 * are copied to locals before being written back for each face.
 */
package unnamed;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

public class SideConnectingBlock extends AbstractFaceRenderer {
	/**
	 * Pass identifiers read back through renderPass in drawFace; each face routine is tied to
	 * exactly one value, so they must stay distinct.
	 */
	private final static int PASS_BOTTOM = 0;
	private final static int PASS_TOP = 1;
	private final static int PASS_NORTH_SIDE = 2;
	private final static int PASS_SOUTH_SIDE = 3;
	private final static int PASS_WEST_SIDE = 4;
	private final static int PASS_EAST_SIDE = 5;
	private final static int PASS_BOTTOM_SLOPE_NORTH = 6;
	private final static int PASS_BOTTOM_SLOPE_SOUTH = 7;
	private final static int PASS_TOP_SLOPE_NORTH = 8;
	private final static int PASS_TOP_SLOPE_SOUTH = 9;
	private final static int PASS_BOTTOM_SLOPE_WEST = 10;
	private final static int PASS_BOTTOM_SLOPE_EAST = 11;
	private final static int PASS_TOP_SLOPE_WEST = 12;
	private final static int PASS_TOP_SLOPE_EAST = 13;
	
	@Override
	public void renderSides(Block2 block, int i, int j, BlockRenderBounds b) {
		// Whatever bounds were set before, this side render always uses the full cell.
		b.setBounds(0, 0, 0, 1, 1, 1);
		super.renderSides(block, i, j, b);
	}
	
	@Override
	public void drawFace(int x, int y, int z, int side, IIcon icon) {
		// The face routine is chosen from renderPass, not from the side argument, and any value
		// outside 0 to 13 draws nothing. The four wall routines also receive the upright flag, so
		// one routine serves both orientations.
		switch(renderPass) {
			case PASS_BOTTOM: 
				BlockFaceRenderer.renderBottom(renderContext, x, y, z, icon); 
				break;
			case PASS_TOP:
				BlockFaceRenderer.renderTop(renderContext, x, y, z, icon);
				break;
			case PASS_NORTH_SIDE: 
				WireConnectionRenderer.renderNorthSide(renderContext, x, y, z, icon, 
						RedstoneHelper.INSTANCE.isUpright(tileEntity));
				break;
			case PASS_SOUTH_SIDE: 
				WireConnectionRenderer.renderSouthSide(renderContext, x, y, z, icon,
						RedstoneHelper.INSTANCE.isUpright(tileEntity));
				break;
			case PASS_WEST_SIDE: 
				WireConnectionRenderer.renderWestSide(renderContext, x, y, z, icon,
						RedstoneHelper.INSTANCE.isUpright(tileEntity));
				break;
			case PASS_EAST_SIDE: 
				WireConnectionRenderer.renderEastSide(renderContext, x, y, z, icon,
						RedstoneHelper.INSTANCE.isUpright(tileEntity));
				break;
			case PASS_BOTTOM_SLOPE_NORTH: 
				WireConnectionRenderer.renderBottomSlopeNorth(renderContext, x, y, z, icon);
				break;
			case PASS_BOTTOM_SLOPE_SOUTH: 
				WireConnectionRenderer.renderBottomSlopeSouth(renderContext, x, y, z, icon);
				break;
			case PASS_TOP_SLOPE_NORTH: 
				WireConnectionRenderer.renderTopSlopeNorth(renderContext, x, y, z, icon);
				break;
			case PASS_TOP_SLOPE_SOUTH: 
				WireConnectionRenderer.renderTopSlopeSouth(renderContext, x, y, z, icon);
				break;
			case PASS_BOTTOM_SLOPE_WEST: 
				WireConnectionRenderer.renderBottomSlopeWest(renderContext, x, y, z, icon);
				break;
			case PASS_BOTTOM_SLOPE_EAST: 
				WireConnectionRenderer.renderBottomSlopeEast(renderContext, x, y, z, icon);
				break;
			case PASS_TOP_SLOPE_WEST: 
				WireConnectionRenderer.renderTopSlopeWest(renderContext, x, y, z, icon);
				break;
			case PASS_TOP_SLOPE_EAST: 
				WireConnectionRenderer.renderTopSlopeEast(renderContext, x, y, z, icon);
				break;
			default: break;
		}
	}
	
	@Override
	public void renderSpecialPass(ItemStack itemStack, int x, int y, int z) {
		// SIDE_DOWN holds the smooth-lighting result for this call only; the connection methods
		// read it, and it is reset to false at the end.
		renderContext.SIDE_DOWN = isSmoothLighting(itemStack);
		// Heights are read from WireState through static fields shared by every tile, so they must
		// be refreshed here before any read below.
		WireState.update(tileEntity);
		// Slopes are drawn with inset faces and render mode 4. Both are restored before the flat
		// face, so that face is drawn in mode 7 without insets.
		PanelPlacer.setRenderMode(4);
		AbstractFaceRenderer.insetFaces = true;
		// Upright draws the raised slopes and later the bottom face; otherwise it draws the
		// hanging slopes and the top face. Slopes are skipped only when the surface is flat and
		// the neighbouring face on the slope side is hidden.
		if (RedstoneHelper.INSTANCE.isUpright(tileEntity)) {
			if (this.world.isSideVisible(tileEntity.getBlockAccess(), x, y + 1, z, 1) || 
					!WireState.isFlat(tileEntity))
				renderRaisedSides(itemStack, x, y, z);
		} else if (this.world.isSideVisible(tileEntity.getBlockAccess(), x, y - 1, z, 0) || 
				!WireState.isFlat(tileEntity))
			renderFlatSides(itemStack, x, y, z);
		AbstractFaceRenderer.insetFaces = false;
		PanelPlacer.setRenderMode(7);
		// Full-cell bounds must be set again here because the slope methods leave partial bounds
		// behind.
		renderContext.setBounds(0, 0, 0, 1, 1, 1);
		sampleLightAllFaces(itemStack, x, y, z);
		if (RedstoneHelper.INSTANCE.isUpright(tileEntity)) {
			if (this.world.isSideVisible(tileEntity.getBlockAccess(), x, y - 1, z, 0)) {
				faceBuilder.computeBottomLighting(itemStack, x, y, z);
				renderWithPass(itemStack, PASS_BOTTOM, x, y, z, 0);
			}
		}
		else if (this.world.isSideVisible(tileEntity.getBlockAccess(), x, y + 1, z, 1)) {
			faceBuilder.computeTopLighting(itemStack, x, y, z);
			renderWithPass(itemStack, PASS_TOP, x, y, z, 1);
		}
		// A wall is drawn only if its neighbour face is visible and the two corner heights on that
		// edge sum to at least 1/16. For example, NW 0.03 plus NE 0.02 gives 0.05, so the north
		// wall is skipped. Side numbers 2 to 5 pair with the neighbour offsets z-1, z+1, x-1 and
		// x+1.
		double d = 1D/16D;
		if (this.world.isSideVisible(tileEntity.getBlockAccess(), x, y, z - 1, 2) &&
			WireState.heightNW + WireState.heightNE >= d) {
			renderNorthConnection(itemStack, x, y, z);
		}
		if (this.world.isSideVisible(tileEntity.getBlockAccess(), x, y, z + 1, 3) &&
			WireState.heightSW + WireState.heightSE >= d) {
			renderSouthConnection(itemStack, x, y, z);
		}
		if (this.world.isSideVisible(tileEntity.getBlockAccess(), x - 1, y, z, 4) &&
			WireState.heightNW + WireState.heightSW >= d) {
			renderWestConnection(itemStack, x, y, z);
		}
		if (this.world.isSideVisible(tileEntity.getBlockAccess(), x + 1, y, z, 5) &&
			WireState.heightNE + WireState.heightSE >= d) {
			renderEastConnection(itemStack, x, y, z);
		}
		renderContext.SIDE_DOWN = false;
	}
	
	/**
	 * @param side 1 for top, 0 for bottom.
	 */
	private float getSideHeight(Direction l, int side) {
		// Returns a shade for one slope, not a height. The bottom case starts from sideShade[0]
		// and adds, the top case starts from sideShade[1] and subtracts, half the sum of two
		// terms. dx1 is the height difference along the edge and dy1 is twice the gap between the
		// centre height and the edge's mean, each weighted by one minus a side shade. The two
		// weights swap between the bottom and top cases, and a flat surface gives exactly the base
		// shade.
		if (side == 0) {
			switch(l) {
				case NORTH: {
					double dx1 = (1 - faceBuilder.sideShade[2]) * abs(WireState.heightNW - WireState.heightNE);
					double dy1 = (1 - faceBuilder.sideShade[4]) * abs(WireState.centerHeight - (WireState.heightNE + WireState.heightNW)/2) * 2;
					return (float) (faceBuilder.sideShade[0] + (dx1 + dy1)/2);
				}
				case SOUTH: {
					double dx1 = (1 - faceBuilder.sideShade[2]) * abs(WireState.heightSW - WireState.heightSE);
					double dy1 = (1 - faceBuilder.sideShade[4]) * abs(WireState.centerHeight - (WireState.heightSE + WireState.heightSW)/2) * 2;
					return (float) (faceBuilder.sideShade[0] + (dx1 + dy1)/2);
				}
				case WEST: {
					double dx1 = (1 - faceBuilder.sideShade[4]) * abs(WireState.heightNW - WireState.heightSW);
					double dy1 = (1 - faceBuilder.sideShade[2]) * abs(WireState.centerHeight - (WireState.heightSW + WireState.heightNW)/2) * 2;
					return (float) (faceBuilder.sideShade[0] + (dx1 + dy1)/2);
				}
				case EAST: {
					double dx1 = (1 - faceBuilder.sideShade[4]) * abs(WireState.heightSE - WireState.heightNE);
					double dy1 = (1 - faceBuilder.sideShade[2]) * abs(WireState.centerHeight - (WireState.heightSE + WireState.heightNE)/2) * 2;
					return (float) (faceBuilder.sideShade[0] + (dx1 + dy1)/2);
				}
				default: return 0.5F;
			}
		}
		// Top example: sideShade[1] 1.0, sideShade[4] 0.6, sideShade[2] 0.8, NW 0.5, NE 0.3 and
		// centre 0.6 give dx1 = 0.4*0.2 = 0.08 and dy1 = 0.2*0.2*2 = 0.08. NORTH then returns 1.0
		// - 0.08 = 0.92. Any other direction returns 1 here and 0.5 in the bottom case.
		switch(l) {
			case NORTH: {
				double dx1 = (1 - faceBuilder.sideShade[4]) * abs(WireState.heightNW - WireState.heightNE);
				double dy1 = (1 - faceBuilder.sideShade[2]) * abs(WireState.centerHeight - (WireState.heightNE + WireState.heightNW)/2) * 2;
				return (float) (faceBuilder.sideShade[1] - (dx1 + dy1)/2);
			}
			case SOUTH: {
				double dx1 = (1 - faceBuilder.sideShade[4]) * abs(WireState.heightSW - WireState.heightSE);
				double dy1 = (1 - faceBuilder.sideShade[2]) * abs(WireState.centerHeight - (WireState.heightSE + WireState.heightSW)/2) * 2;
				return (float) (faceBuilder.sideShade[1] - (dx1 + dy1)/2);
			}
			case WEST: {
				double dx1 = (1 - faceBuilder.sideShade[2]) * abs(WireState.heightNW - WireState.heightSW);
				double dy1 = (1 - faceBuilder.sideShade[4]) * abs(WireState.centerHeight - (WireState.heightSW + WireState.heightNW)/2) * 2;
				return (float) (faceBuilder.sideShade[1] - (dx1 + dy1)/2);
			}
			case EAST: {
				double dx1 = (1 - faceBuilder.sideShade[2]) * abs(WireState.heightSE - WireState.heightNE);
				double dy1 = (1 - faceBuilder.sideShade[4]) * abs(WireState.centerHeight - (WireState.heightSE + WireState.heightNE)/2) * 2;
				return (float) (faceBuilder.sideShade[1] - (dx1 + dy1)/2);
			}
			default: return 1;
		}
	}
	
	/**
	 * Draws the up state.
	 */
	private void renderRaisedSides(ItemStack itemStack, int x, int y, int z) {
		// Top lighting is sampled five times with different bounds, keeping one vertex each time.
		// The centre goes into shade3 from vertex 0 over a quarter cell at centre height, then the
		// SE, NE, NW and SW corners come from vertices 0, 1, 2 and 3 at their own heights. All
		// five must be taken before any write below, since each computeTopLighting call overwrites
		// the vertex arrays.
		renderContext.setBounds(0, 0, 0, 0.5, WireState.centerHeight, 0.5);
		faceBuilder.computeTopLighting(itemStack, x, y, z);
		float shade3 = faceBuilder.vertexShade[0];
		int brightness3 = renderContext.vertexBrightness0;
		renderContext.setBounds(0, 0, 0, 1, WireState.heightSE, 1);
		faceBuilder.computeTopLighting(itemStack, x, y, z);
		float shade0 = faceBuilder.vertexShade[0];
		int brightness0 = renderContext.vertexBrightness0;
		renderContext.setBounds(0, 0, 0, 1, WireState.heightNE, 1);
		faceBuilder.computeTopLighting(itemStack, x, y, z);
		float shade1 = faceBuilder.vertexShade[1];
		int brightness1 = renderContext.vertexBrightness1;
		renderContext.setBounds(0, 0, 0, 1, WireState.heightNW, 1);
		faceBuilder.computeTopLighting(itemStack, x, y, z);
		float shade2 = faceBuilder.vertexShade[2];
		int brightness2 = renderContext.vertexBrightness2;
		renderContext.setBounds(0, 0, 0, 1, WireState.heightSW, 1);
		faceBuilder.computeTopLighting(itemStack, x, y, z);
		float shade4 = faceBuilder.vertexShade[3];
		int brightness4 = renderContext.vertexBrightness3;
		// Each quarter slope gets a fixed shade from getSideHeight and bounds covering its half of
		// the cell between the lower and higher corner heights of its edge. Two vertices take the
		// centre values and the other two take the corners of that edge. For north, vertices 0 and
		// 3 get the centre and vertices 1 and 2 get the NE and NW corners.
		faceBuilder.setFixedShade(getSideHeight(Direction.NORTH, 1));
		renderContext.setBounds(0, min(WireState.heightNW, WireState.heightNE), 0, 
				1, max(WireState.heightNW, WireState.heightNE), 0.5);
		faceBuilder.vertexShade[0] = faceBuilder.vertexShade[3] = shade3;
		renderContext.vertexBrightness0 = renderContext.vertexBrightness3 = brightness3;
		faceBuilder.vertexShade[1] = shade1;
		renderContext.vertexBrightness1 = brightness1;
		faceBuilder.vertexShade[2] = shade2;
		renderContext.vertexBrightness2 = brightness2;
		renderWithPass(itemStack, PASS_TOP_SLOPE_NORTH, x, y, z, 1);
		
		faceBuilder.setFixedShade(getSideHeight(Direction.SOUTH, 1));
		renderContext.setBounds(0, min(WireState.heightSW, WireState.heightSE), 0.5, 
				1, max(WireState.heightSW, WireState.heightSE), 1);
		// South puts the centre on vertices 1 and 2; west below uses 0 and 1, and east uses 2 and
		// 3.
		faceBuilder.vertexShade[1] = faceBuilder.vertexShade[2] = shade3;
		renderContext.vertexBrightness1 = renderContext.vertexBrightness2 = brightness3;
		faceBuilder.vertexShade[0] = shade0;
		renderContext.vertexBrightness0 = brightness0;
		faceBuilder.vertexShade[3] = shade4;
		renderContext.vertexBrightness3 = brightness4;
		renderWithPass(itemStack, PASS_TOP_SLOPE_SOUTH, x, y, z, 1);
		
		faceBuilder.setFixedShade(getSideHeight(Direction.WEST, 1));
		renderContext.setBounds(0, min(WireState.heightNW, WireState.heightSW), 0, 
				0.5, max(WireState.heightNW, WireState.heightSW), 1);
		faceBuilder.vertexShade[0] = faceBuilder.vertexShade[1] = shade3;
		renderContext.vertexBrightness0 = renderContext.vertexBrightness1 = brightness3;
		faceBuilder.vertexShade[3] = shade4;
		renderContext.vertexBrightness3 = brightness4;
		faceBuilder.vertexShade[2] = shade2;
		renderContext.vertexBrightness2 = brightness2;
		renderWithPass(itemStack, PASS_TOP_SLOPE_WEST, x, y, z, 1);
		
		faceBuilder.setFixedShade(getSideHeight(Direction.EAST, 1));
		renderContext.setBounds(0.5, min(WireState.heightNE, WireState.heightSE), 0, 
				1, max(WireState.heightNE, WireState.heightSE), 1);
		faceBuilder.vertexShade[2] = faceBuilder.vertexShade[3] = shade3;
		renderContext.vertexBrightness2 = renderContext.vertexBrightness3 = brightness3;
		faceBuilder.vertexShade[0] = shade0;
		renderContext.vertexBrightness0 = brightness0;
		faceBuilder.vertexShade[1] = shade1;
		renderContext.vertexBrightness1 = brightness1;
		renderWithPass(itemStack, PASS_TOP_SLOPE_EAST, x, y, z, 1);
		// Clearing the fixed shade keeps it off the flat face and walls drawn afterwards.
		faceBuilder.clearFixedShade();
	}
	
	/**
	 * Draws the down state.
	 */
	private void renderFlatSides(ItemStack itemStack, int x, int y, int z) {
		// Same sampling as the raised case, but with bottom lighting and bounds measured down from
		// the top. For example, a centre height of 0.25 samples from y 0.75 to 1.
		renderContext.setBounds(0, 1D - WireState.centerHeight, 0, 0.5, 1, 0.5);
		faceBuilder.computeBottomLighting(itemStack, x, y, z);
		float shade3 = faceBuilder.vertexShade[0];
		int brightness3 = renderContext.vertexBrightness0;
		renderContext.setBounds(0, 1D - WireState.heightSE, 0, 1, 1, 1);
		faceBuilder.computeBottomLighting(itemStack, x, y, z);
		float shade0 = faceBuilder.vertexShade[0];
		int brightness0 = renderContext.vertexBrightness0;
		renderContext.setBounds(0, 1D - WireState.heightNE, 0, 1, 1, 1);
		faceBuilder.computeBottomLighting(itemStack, x, y, z);
		float shade1 = faceBuilder.vertexShade[1];
		int brightness1 = renderContext.vertexBrightness1;
		renderContext.setBounds(0, 1D - WireState.heightNW, 0, 1, 1, 1);
		faceBuilder.computeBottomLighting(itemStack, x, y, z);
		float shade2 = faceBuilder.vertexShade[2];
		int brightness2 = renderContext.vertexBrightness2;
		renderContext.setBounds(0, 1D - WireState.heightSW, 0, 1, 1, 1);
		faceBuilder.computeBottomLighting(itemStack, x, y, z);
		float shade4 = faceBuilder.vertexShade[3];
		int brightness4 = renderContext.vertexBrightness3;
		// Slope bounds, vertex assignment and fixed shades follow the raised case, with
		// getSideHeight in its bottom mode and the bottom slope passes.
		faceBuilder.setFixedShade(getSideHeight(Direction.NORTH, 0));
		renderContext.setBounds(0, min(WireState.heightNW, WireState.heightNE), 0, 
				1, max(WireState.heightNW, WireState.heightNE), 0.5);
		faceBuilder.vertexShade[0] = faceBuilder.vertexShade[3] = shade3;
		renderContext.vertexBrightness0 = renderContext.vertexBrightness3 = brightness3;
		faceBuilder.vertexShade[1] = shade1;
		renderContext.vertexBrightness1 = brightness1;
		faceBuilder.vertexShade[2] = shade2;
		renderContext.vertexBrightness2 = brightness2;
		renderWithPass(itemStack, PASS_BOTTOM_SLOPE_NORTH, x, y, z, 0);
		
		faceBuilder.setFixedShade(getSideHeight(Direction.SOUTH, 0));
		renderContext.setBounds(0, min(WireState.heightSW, WireState.heightSE), 0.5, 
				1, max(WireState.heightSW, WireState.heightSE), 1);
		faceBuilder.vertexShade[1] = faceBuilder.vertexShade[2] = shade3;
		renderContext.vertexBrightness1 = renderContext.vertexBrightness2 = brightness3;
		faceBuilder.vertexShade[0] = shade0;
		renderContext.vertexBrightness0 = brightness0;
		faceBuilder.vertexShade[3] = shade4;
		renderContext.vertexBrightness3 = brightness4;
		renderWithPass(itemStack, PASS_BOTTOM_SLOPE_SOUTH, x, y, z, 0);
		
		faceBuilder.setFixedShade(getSideHeight(Direction.WEST, 0));
		renderContext.setBounds(0, min(WireState.heightNW, WireState.heightSW), 0, 
				0.5, max(WireState.heightNW, WireState.heightSW), 1);
		faceBuilder.vertexShade[0] = faceBuilder.vertexShade[1] = shade3;
		renderContext.vertexBrightness0 = renderContext.vertexBrightness1 = brightness3;
		faceBuilder.vertexShade[3] = shade4;
		renderContext.vertexBrightness3 = brightness4;
		faceBuilder.vertexShade[2] = shade2;
		renderContext.vertexBrightness2 = brightness2;
		renderWithPass(itemStack, PASS_BOTTOM_SLOPE_WEST, x, y, z, 0);
		
		faceBuilder.setFixedShade(getSideHeight(Direction.EAST, 0));
		renderContext.setBounds(0.5, min(WireState.heightNE, WireState.heightSE), 0, 
				1, max(WireState.heightNE, WireState.heightSE), 1);
		faceBuilder.vertexShade[2] = faceBuilder.vertexShade[3] = shade3;
		renderContext.vertexBrightness2 = renderContext.vertexBrightness3 = brightness3;
		faceBuilder.vertexShade[0] = shade0;
		renderContext.vertexBrightness0 = brightness0;
		faceBuilder.vertexShade[1] = shade1;
		renderContext.vertexBrightness1 = brightness1;
		renderWithPass(itemStack, PASS_BOTTOM_SLOPE_EAST, x, y, z, 0);
		faceBuilder.clearFixedShade();
	}
	
	private void renderNorthConnection(ItemStack itemStack, int x, int y, int z) {
		// Side lighting is computed first. With smooth lighting, two vertex shades are then
		// replaced by interpolating between faceColors[2] corner values by the corner heights. For
		// example, faceColors[2][1] 0.4, faceColors[2][0] 0.8 and heightNE 0.25 give 0.4 +
		// 0.4*0.25 = 0.5. Upright changes vertices 0 and 3, otherwise vertices 1 and 2.
		faceBuilder.computeNegZLighting(itemStack, x, y, z);
		// interpolate the corner shades by the wire heights
		if (this.renderContext.SIDE_DOWN) {
			if (RedstoneHelper.INSTANCE.isUpright(tileEntity)) {
				faceBuilder.vertexShade[0] = (float) (
					this.faceColors[2][1] + (this.faceColors[2][0] - this.faceColors[2][1])
					* WireState.heightNE);
				faceBuilder.vertexShade[3] = (float) (
					this.faceColors[2][2] + (this.faceColors[2][3] - this.faceColors[2][2])
					* WireState.heightNW);
			} else {
				faceBuilder.vertexShade[1] = (float) (
					this.faceColors[2][0] + (this.faceColors[2][1] - this.faceColors[2][0])
					* WireState.heightNE);
				faceBuilder.vertexShade[2] = (float) (
					this.faceColors[2][3] + (this.faceColors[2][2] - this.faceColors[2][3])
					* WireState.heightNW);
			}
		}
		renderWithPass(itemStack, PASS_NORTH_SIDE, x, y, z, 2);
	}
	
	private void renderSouthConnection(ItemStack itemStack, int x, int y, int z) {
		// South follows the north pattern using row 3 of faceColors and the SW and SE heights.
		faceBuilder.computePosZLighting(itemStack, x, y, z);
		if (this.renderContext.SIDE_DOWN) {
			if (RedstoneHelper.INSTANCE.isUpright(tileEntity)) {
				faceBuilder.vertexShade[0] = (float) (
					this.faceColors[3][1] + (this.faceColors[3][0] - this.faceColors[3][1])
					* WireState.heightSW);
				faceBuilder.vertexShade[3] = (float) (
					this.faceColors[3][2] + (this.faceColors[3][3] - this.faceColors[3][2])
					* WireState.heightSE);
			} else {
				faceBuilder.vertexShade[1] = (float) (
					this.faceColors[3][0] + (this.faceColors[3][1] - this.faceColors[3][0])
					* WireState.heightSW);
				faceBuilder.vertexShade[2] = (float) (
					this.faceColors[3][3] + (this.faceColors[3][2] - this.faceColors[3][3])
					* WireState.heightSE);
			}
		}
		renderWithPass(itemStack, PASS_SOUTH_SIDE, x, y, z, 3);
	}
	
	private void renderWestConnection(ItemStack itemStack, int x, int y, int z) {
		// West uses row 4 with the NW and SW heights.
		faceBuilder.computeNegXLighting(itemStack, x, y, z);
		if (this.renderContext.SIDE_DOWN) {
			if (RedstoneHelper.INSTANCE.isUpright(tileEntity)) {
				faceBuilder.vertexShade[0] = (float) (
					this.faceColors[4][1] + (this.faceColors[4][0] - this.faceColors[4][1])
					* WireState.heightNW);
				faceBuilder.vertexShade[3] = (float) (
					this.faceColors[4][2] + (this.faceColors[4][3] - this.faceColors[4][2])
					* WireState.heightSW);
			} else {
				faceBuilder.vertexShade[1] = (float) (
					this.faceColors[4][0] + (this.faceColors[4][1] - this.faceColors[4][0])
					* WireState.heightNW);
				faceBuilder.vertexShade[2] = (float) (
					this.faceColors[4][3] + (this.faceColors[4][2] - this.faceColors[4][3])
					* WireState.heightSW);
			}
		}
		renderWithPass(itemStack, PASS_WEST_SIDE, x, y, z, 4);
	}
	
	private void renderEastConnection(ItemStack itemStack, int x, int y, int z) {
		// East uses row 5 with the SE and NE heights; in all four walls the faceColors row equals
		// the side number passed to renderWithPass.
		faceBuilder.computePosXLighting(itemStack, x, y, z);
		if (this.renderContext.SIDE_DOWN) {
			if (RedstoneHelper.INSTANCE.isUpright(tileEntity)) {
				faceBuilder.vertexShade[0] = (float) (
					this.faceColors[5][1] + (this.faceColors[5][0] - this.faceColors[5][1])
					* WireState.heightSE);
				faceBuilder.vertexShade[3] = (float) (
					this.faceColors[5][2] + (this.faceColors[5][3] - this.faceColors[5][2])
					* WireState.heightNE);
			} else {
				faceBuilder.vertexShade[1] = (float) (
					this.faceColors[5][0] + (this.faceColors[5][1] - this.faceColors[5][0])
					* WireState.heightSE);
				faceBuilder.vertexShade[2] = (float) (
					this.faceColors[5][3] + (this.faceColors[5][2] - this.faceColors[5][3])
					* WireState.heightNE);
			}
		}
		renderWithPass(itemStack, PASS_EAST_SIDE, x, y, z, 5);
	}
}
