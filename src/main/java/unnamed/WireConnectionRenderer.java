/*
 * Draws one face of a block and then places panels whose heights follow four corner heights and a
 * centre height. Each public entry copies those heights from WireState into the static fields,
 * then calls the matching arms method, which draws the face with renderFace and reads the
 * inherited bounds and corner U/V. The bottom arms place panels at y + 1 − height, and the top
 * arms at y + height. The side arms rescale the inherited V coordinates by the corner heights
 * before placing their panels, so those fields stay changed after the call. All of this state is
 * static and shared, so each draw depends on the heights loaded just before it.
 */
package unnamed;

/**
 * Static helpers that draw a face and then place arm panels. They read, and in some methods
 * rewrite, the corner U/V and bounds inherited from BlockFaceRenderer, and the offset fields below.
 */
public class WireConnectionRenderer extends BlockFaceRenderer {
	/** Corner heights of the panel being drawn: A north-west, B south-west, C north-east, D south-east. */
	public static double cornerOffsetA;
	public static double cornerOffsetB;
	public static double cornerOffsetC;
	public static double cornerOffsetD;
	/**
	 * The centre height is used only by the slope arms, for the panel placed midway along one
	 * edge.
	 */
	public static double centerOffset;

	/** Takes the corner heights that WireState last read. */
	private static void loadHeights() {
		// This has to run before any arms method, because the arms read only these fields and
		// never WireState.
		cornerOffsetA = WireState.heightNW;
		cornerOffsetB = WireState.heightSW;
		cornerOffsetC = WireState.heightNE;
		cornerOffsetD = WireState.heightSE;
		centerOffset = WireState.centerHeight;
	}

	/**
	 * The four side entries differ only in which arms method they reach; isOutside is passed
	 * through unchanged.
	 */
	public static void renderNorthSide(BlockRenderBounds fr, int x, int y, int z, IIcon icon, boolean isOutside) {
		loadHeights();
		renderNorthArms(fr, x, y, z, icon, isOutside);
	}

	public static void renderSouthSide(BlockRenderBounds fr, int x, int y, int z, IIcon icon, boolean isOutside) {
		loadHeights();
		renderSouthArms(fr, x, y, z, icon, isOutside);
	}

	public static void renderWestSide(BlockRenderBounds fr, int x, int y, int z, IIcon icon, boolean isOutside) {
		loadHeights();
		renderWestArms(fr, x, y, z, icon, isOutside);
	}

	public static void renderEastSide(BlockRenderBounds fr, int x, int y, int z, IIcon icon, boolean isOutside) {
		loadHeights();
		renderEastArms(fr, x, y, z, icon, isOutside);
	}

	/** North and south slopes split along Z (A and B), west and east along X (C and D). */
	public static void renderBottomSlopeNorth(BlockRenderBounds fr, int x, int y, int z, IIcon icon) {
		loadHeights();
		renderBottomArmsA(fr, x, y, z, icon);
	}

	public static void renderBottomSlopeSouth(BlockRenderBounds fr, int x, int y, int z, IIcon icon) {
		loadHeights();
		renderBottomArmsB(fr, x, y, z, icon);
	}

	public static void renderBottomSlopeWest(BlockRenderBounds fr, int x, int y, int z, IIcon icon) {
		loadHeights();
		renderBottomArmsC(fr, x, y, z, icon);
	}

	public static void renderBottomSlopeEast(BlockRenderBounds fr, int x, int y, int z, IIcon icon) {
		loadHeights();
		renderBottomArmsD(fr, x, y, z, icon);
	}

	/**
	 * The top slopes use the same panels as the bottom ones, but raise each panel by its height
	 * instead of hanging it from y + 1.
	 */
	public static void renderTopSlopeNorth(BlockRenderBounds fr, int x, int y, int z, IIcon icon) {
		loadHeights();
		renderTopArmsA(fr, x, y, z, icon);
	}

	public static void renderTopSlopeSouth(BlockRenderBounds fr, int x, int y, int z, IIcon icon) {
		loadHeights();
		renderTopArmsB(fr, x, y, z, icon);
	}

	public static void renderTopSlopeWest(BlockRenderBounds fr, int x, int y, int z, IIcon icon) {
		loadHeights();
		renderTopArmsC(fr, x, y, z, icon);
	}

	public static void renderTopSlopeEast(BlockRenderBounds fr, int x, int y, int z, IIcon icon) {
		loadHeights();
		renderTopArmsD(fr, x, y, z, icon);
	}

	/**
	 * The middle U is the average of corner3U and corner0U, e.g. 0.2 and 0.4 give 0.3, and centerX
	 * is the midpoint of minX and maxX. Two corner panels go on the minZ edge and the centre panel
	 * goes on the maxZ edge.
	 */
	public static void renderBottomArmsA(BlockRenderBounds fr, double x, double y, double z, IIcon icon) {
		renderFace(fr, Direction.DOWN, x, y, z, icon);
		double minU0025 = corner3U - ((corner3U - corner0U) / 2);
		double centerX = maxX - ((maxX - minX) / 2);
		// With cornerOffsetA = 0.25, this panel sits at y + 0.75.
		PanelPlacer.placePanel(fr, minX, y + 1.0 - cornerOffsetA, minZ, corner2U, corner2V, 2);
		PanelPlacer.placePanel(fr, maxX, y + 1.0 - cornerOffsetC, minZ, corner1U, corner1V, 1);
		PanelPlacer.placePanel(fr, centerX, y + 1.0 - centerOffset, maxZ, minU0025, corner3V, 4);
	}

	/**
	 * This mirrors variant A: the corner panels for B and D go on the maxZ edge, and the centre
	 * panel goes on minZ with the average of corner2U and corner1U.
	 */
	public static void renderBottomArmsB(BlockRenderBounds fr, double x, double y, double z, IIcon icon) {
		renderFace(fr, Direction.DOWN, x, y, z, icon);
		double minU0025 = corner2U - ((corner2U - corner1U) / 2);
		double centerX = maxX - ((maxX - minX) / 2);
		PanelPlacer.placePanel(fr, minX, y + 1.0 - cornerOffsetB, maxZ, corner3U, corner3V, 3);
		PanelPlacer.placePanel(fr, centerX, y + 1.0 - centerOffset, minZ, minU0025, corner2V, 5);
		PanelPlacer.placePanel(fr, maxX, y + 1.0 - cornerOffsetD, maxZ, corner0U, corner0V, 0);
	}

	/**
	 * Same panels as bottom variant A, placed at y + height and listed in a different order.
	 */
	public static void renderTopArmsA(BlockRenderBounds fr, double x, double y, double z, IIcon icon) {
		renderFace(fr, Direction.UP, x, y, z, icon);
		double minU0025 = corner3U - ((corner3U - corner0U) / 2);
		double centerX = maxX - ((maxX - minX) / 2);
		PanelPlacer.placePanel(fr, centerX, y + centerOffset, maxZ, minU0025, corner3V, 4);
		PanelPlacer.placePanel(fr, maxX, y + cornerOffsetC, minZ, corner1U, corner1V, 1);
		PanelPlacer.placePanel(fr, minX, y + cornerOffsetA, minZ, corner2U, corner2V, 2);
	}

	public static void renderTopArmsB(BlockRenderBounds fr, double x, double y, double z, IIcon icon) {
		renderFace(fr, Direction.UP, x, y, z, icon);
		double minU0025 = corner2U - ((corner2U - corner1U) / 2);
		double centerX = maxX - ((maxX - minX) / 2);
		PanelPlacer.placePanel(fr, maxX, y + cornerOffsetD, maxZ, corner0U, corner0V, 0);
		PanelPlacer.placePanel(fr, centerX, y + centerOffset, minZ, minU0025, corner2V, 5);
		PanelPlacer.placePanel(fr, minX, y + cornerOffsetB, maxZ, corner3U, corner3V, 3);
	}

	/**
	 * The split runs along X here. The centre panel goes at maxX and mid-Z, with V the average of
	 * corner1V and corner0V, and the corners for B and A go on minX.
	 */
	public static void renderBottomArmsC(BlockRenderBounds fr, double x, double y, double z, IIcon icon) {
		renderFace(fr, Direction.DOWN, x, y, z, icon);
		double minV0025 = corner1V - ((corner1V - corner0V) / 2);
		double centerZ = maxZ - ((maxZ - minZ) / 2);
		PanelPlacer.placePanel(fr, minX, y + 1.0 - cornerOffsetB, maxZ, corner3U, corner3V, 3);
		PanelPlacer.placePanel(fr, minX, y + 1.0 - cornerOffsetA, minZ, corner2U, corner2V, 2);
		PanelPlacer.placePanel(fr, maxX, y + 1.0 - centerOffset, centerZ, corner1U, minV0025, 6);
	}

	/**
	 * The centre panel goes at minX with V the average of corner2V and corner3V, and the corners
	 * for C and D go on maxX.
	 */
	public static void renderBottomArmsD(BlockRenderBounds fr, double x, double y, double z, IIcon icon) {
		renderFace(fr, Direction.DOWN, x, y, z, icon);
		double minV0025 = corner2V - ((corner2V - corner3V) / 2);
		double centerZ = maxZ - ((maxZ - minZ) / 2);
		PanelPlacer.placePanel(fr, minX, y + 1.0 - centerOffset, centerZ, corner2U, minV0025, 7);
		PanelPlacer.placePanel(fr, maxX, y + 1.0 - cornerOffsetC, minZ, corner1U, corner1V, 1);
		PanelPlacer.placePanel(fr, maxX, y + 1.0 - cornerOffsetD, maxZ, corner0U, corner0V, 0);
	}

	public static void renderTopArmsC(BlockRenderBounds fr, double x, double y, double z, IIcon icon) {
		renderFace(fr, Direction.UP, x, y, z, icon);
		double minV0025 = corner1V - ((corner1V - corner0V) / 2);
		double centerZ = maxZ - ((maxZ - minZ) / 2);
		PanelPlacer.placePanel(fr, maxX, y + centerOffset, centerZ, corner1U, minV0025, 6);
		PanelPlacer.placePanel(fr, minX, y + cornerOffsetA, minZ, corner2U, corner2V, 2);
		PanelPlacer.placePanel(fr, minX, y + cornerOffsetB, maxZ, corner3U, corner3V, 3);
	}

	public static void renderTopArmsD(BlockRenderBounds fr, double x, double y, double z, IIcon icon) {
		renderFace(fr, Direction.UP, x, y, z, icon);
		double minV0025 = corner2V - ((corner2V - corner3V) / 2);
		double centerZ = maxZ - ((maxZ - minZ) / 2);
		PanelPlacer.placePanel(fr, maxX, y + cornerOffsetD, maxZ, corner0U, corner0V, 0);
		PanelPlacer.placePanel(fr, maxX, y + cornerOffsetC, minZ, corner1U, corner1V, 1);
		PanelPlacer.placePanel(fr, minX, y + centerOffset, centerZ, corner2U, minV0025, 7);
	}

	/**
	 * The north face uses height C at maxX and height A at minX, with every panel on minZ.
	 */
	public static void renderNorthArms(BlockRenderBounds fr, double x, double y, double z, IIcon icon, boolean isOutside) {
		renderFace(fr, Direction.NORTH, x, y, z, icon);
		// Outside, the panels rise from minY by the corner height. The V span is cut to the same
		// fraction: without flipV, corner0V moves toward corner1V, e.g. corner0V = 0, corner1V = 1
		// and height 0.25 give 1 + (0 − 1) × 0.25 = 0.75.
		if (isOutside) {
			// With flipV, corner1V and corner2V are moved instead, and the 0 and 3 corners stay
			// fixed.
			if (flipV) {
				corner1V = corner0V - ((corner0V - corner1V) * cornerOffsetC);
				corner2V = corner3V - ((corner3V - corner2V) * cornerOffsetA);
			} else {
				corner0V = corner1V + ((corner0V - corner1V) * cornerOffsetC);
				corner3V = corner2V + ((corner3V - corner2V) * cornerOffsetA);
			}
			PanelPlacer.placePanel(fr, maxX, minY + cornerOffsetC, minZ, corner0U, corner0V, 0);
			PanelPlacer.placePanel(fr, maxX, minY, minZ, corner1U, corner1V, 1);
			PanelPlacer.placePanel(fr, minX, minY, minZ, corner2U, corner2V, 2);
			PanelPlacer.placePanel(fr, minX, minY + cornerOffsetA, minZ, corner3U, corner3V, 3);
		} else {
			// Inside, the panels hang down from maxY, and V is always cut in the flipV form, e.g.
			// corner0V = 0, corner1V = 1 and height 0.25 give corner1V = 0.25.
			corner1V = corner0V - ((corner0V - corner1V) * cornerOffsetC);
			corner2V = corner3V - ((corner3V - corner2V) * cornerOffsetA);
			PanelPlacer.placePanel(fr, maxX, maxY, minZ, corner0U, corner0V, 0);
			PanelPlacer.placePanel(fr, maxX, maxY - cornerOffsetC, minZ, corner1U, corner1V, 1);
			PanelPlacer.placePanel(fr, minX, maxY - cornerOffsetA, minZ, corner2U, corner2V, 2);
			PanelPlacer.placePanel(fr, minX, maxY, minZ, corner3U, corner3V, 3);
		}
	}

	/**
	 * The south face uses height B at minX and height D at maxX, with every panel on maxZ; the
	 * outside and inside rules match the north face.
	 */
	public static void renderSouthArms(BlockRenderBounds fr, double x, double y, double z, IIcon icon, boolean isOutside) {
		renderFace(fr, Direction.SOUTH, x, y, z, icon);
		if (isOutside) {
			if (flipV) {
				corner1V = corner0V - ((corner0V - corner1V) * cornerOffsetB);
				corner2V = corner3V - ((corner3V - corner2V) * cornerOffsetD);
			} else {
				corner0V = corner1V + ((corner0V - corner1V) * cornerOffsetB);
				corner3V = corner2V + ((corner3V - corner2V) * cornerOffsetD);
			}
			PanelPlacer.placePanel(fr, minX, minY + cornerOffsetB, maxZ, corner0U, corner0V, 0);
			PanelPlacer.placePanel(fr, minX, minY, maxZ, corner1U, corner1V, 1);
			PanelPlacer.placePanel(fr, maxX, minY, maxZ, corner2U, corner2V, 2);
			PanelPlacer.placePanel(fr, maxX, minY + cornerOffsetD, maxZ, corner3U, corner3V, 3);
		} else {
			corner1V = corner0V - ((corner0V - corner1V) * cornerOffsetB);
			corner2V = corner3V - ((corner3V - corner2V) * cornerOffsetD);
			PanelPlacer.placePanel(fr, minX, maxY, maxZ, corner0U, corner0V, 0);
			PanelPlacer.placePanel(fr, minX, maxY - cornerOffsetB, maxZ, corner1U, corner1V, 1);
			PanelPlacer.placePanel(fr, maxX, maxY - cornerOffsetD, maxZ, corner2U, corner2V, 2);
			PanelPlacer.placePanel(fr, maxX, maxY, maxZ, corner3U, corner3V, 3);
		}
	}

	/**
	 * The west face uses height A at minZ and height B at maxZ, with every panel on minX.
	 */
	public static void renderWestArms(BlockRenderBounds fr, double x, double y, double z, IIcon icon, boolean isOutside) {
		renderFace(fr, Direction.WEST, x, y, z, icon);
		if (isOutside) {
			if (flipV) {
				corner1V = corner0V - ((corner0V - corner1V) * cornerOffsetA);
				corner2V = corner3V - ((corner3V - corner2V) * cornerOffsetB);
			} else {
				corner0V = corner1V + ((corner0V - corner1V) * cornerOffsetA);
				corner3V = corner2V + ((corner3V - corner2V) * cornerOffsetB);
			}
			PanelPlacer.placePanel(fr, minX, minY + cornerOffsetA, minZ, corner0U, corner0V, 0);
			PanelPlacer.placePanel(fr, minX, minY, minZ, corner1U, corner1V, 1);
			PanelPlacer.placePanel(fr, minX, minY, maxZ, corner2U, corner2V, 2);
			PanelPlacer.placePanel(fr, minX, minY + cornerOffsetB, maxZ, corner3U, corner3V, 3);
		} else {
			corner1V = corner0V - ((corner0V - corner1V) * cornerOffsetA);
			corner2V = corner3V - ((corner3V - corner2V) * cornerOffsetB);
			PanelPlacer.placePanel(fr, minX, maxY, minZ, corner0U, corner0V, 0);
			PanelPlacer.placePanel(fr, minX, maxY - cornerOffsetA, minZ, corner1U, corner1V, 1);
			PanelPlacer.placePanel(fr, minX, maxY - cornerOffsetB, maxZ, corner2U, corner2V, 2);
			PanelPlacer.placePanel(fr, minX, maxY, maxZ, corner3U, corner3V, 3);
		}
	}

	/**
	 * The east face uses height D at maxZ and height C at minZ, with every panel on maxX.
	 */
	public static void renderEastArms(BlockRenderBounds fr, double x, double y, double z, IIcon icon, boolean isOutside) {
		renderFace(fr, Direction.EAST, x, y, z, icon);
		if (isOutside) {
			if (flipV) {
				corner1V = corner0V - ((corner0V - corner1V) * cornerOffsetD);
				corner2V = corner3V - ((corner3V - corner2V) * cornerOffsetC);
			} else {
				corner0V = corner1V + ((corner0V - corner1V) * cornerOffsetD);
				corner3V = corner2V + ((corner3V - corner2V) * cornerOffsetC);
			}
			PanelPlacer.placePanel(fr, maxX, minY + cornerOffsetD, maxZ, corner0U, corner0V, 0);
			PanelPlacer.placePanel(fr, maxX, minY, maxZ, corner1U, corner1V, 1);
			PanelPlacer.placePanel(fr, maxX, minY, minZ, corner2U, corner2V, 2);
			PanelPlacer.placePanel(fr, maxX, minY + cornerOffsetC, minZ, corner3U, corner3V, 3);
		} else {
			// These writes go to the inherited fields, so code that reads corner1V or corner2V
			// after this call sees the scaled values.
			corner1V = corner0V - ((corner0V - corner1V) * cornerOffsetD);
			corner2V = corner3V - ((corner3V - corner2V) * cornerOffsetC);
			PanelPlacer.placePanel(fr, maxX, maxY, maxZ, corner0U, corner0V, 0);
			PanelPlacer.placePanel(fr, maxX, maxY - cornerOffsetD, maxZ, corner1U, corner1V, 1);
			PanelPlacer.placePanel(fr, maxX, maxY - cornerOffsetC, minZ, corner2U, corner2V, 2);
			PanelPlacer.placePanel(fr, maxX, maxY, minZ, corner3U, corner3V, 3);
		}
	}
}
