package unnamed;

/**
 * Puts the corners of block faces into the shared buffer, with the bounds' light and colour for
 * each corner while smooth lighting is on. All state is static and shared by every face renderer.
 */
public class PanelPlacer {

	/** Reset before a world render; every drawn face raises it, and above zero means drawn. */
	public static int renderResult;
	/** While set, the next face measures V from the top edge of its texture, as overlays need. */
	public static boolean flipV;

	/**
	 * Adds corner 0 to 3 of the current face at the given position and texture coordinates.
	 */
	public static void placeCorner(BlockRenderBounds bounds, double x, double y, double z, double u, double v, int corner) {
		// renderFace has already read flipV for this face, so it ends here.
		flipV = false;
		bounds.vertex(Tessellators.getBuffer(), corner, x, y, z, u, v);
	}

	public static void place(BlockRenderBounds bounds, double x, double y, double z, double u, double v, int corner) {
		// Same as placeCorner, so it also clears flipV.
		placeCorner(bounds, x, y, z, u, v, corner);
	}

	/**
	 * Adds a vertex with the buffer's current light and colour, for faces drawn by hand.
	 */
	public static void place(BlockRenderBounds bounds, double x, double y, double z, double u, double v) {
		// Unlike the corner variants, this leaves flipV as it is.
		placeVertex(bounds, x, y, z, u, v);
	}

	public static void placePanel(BlockRenderBounds bounds, double x, double y, double z, double u, double v, int corner) {
		placeCorner(bounds, x, y, z, u, v, corner);
	}

	/**
	 * Adds a vertex with the buffer's current light and colour.
	 */
	public static void placeVertex(BlockRenderBounds bounds, double x, double y, double z, double u, double v) {
		Tessellators.getBuffer().addVertexWithUV(x, y, z, u, v);
	}

	public static void prepareOverlay() {
		// Cleared again by the next placeCorner, so it covers one face only.
		flipV = true;
	}

	/** Whether the next face measures V from the top edge of its texture, as overlays need. */
	public static boolean useAltTexture() {
		return flipV;
	}

	public static void markFaceRendered() {
		++renderResult;
	}

	/**
	 * Switches the buffer to the given GL primitive (4 triangles, 7 quads), drawing what it holds.
	 */
	public static void setRenderMode(int mode) {
		BufferBuilder buffer = Tessellators.getBuffer();
		// When the buffer is not drawing, the mode is left unchanged. Otherwise what it holds is
		// drawn in the old mode before restarting, since one batch has one primitive.
		if (buffer.isDrawing() && buffer.getDrawMode() != mode) {
			buffer.draw();
			buffer.startDrawing(mode);
		}
	}
}
