/*
 * Places three-point shapes on the north face for metadata 28 to 43, with each method rendering
 * the face and then choosing its points in a switch. Texture values come from the inherited corner
 * fields, and in the Rows methods also from textureRotation. Midpoint or edge values are computed
 * before the switch. Metadata 36 to 39 and 40 to 43 each have an A and a B method with different
 * points and texture values, so callers choose the method as well as the metadata. A value outside
 * a method's four cases renders the face and places nothing.
 */
package unnamed;

public class NorthVariantPlacer extends BlockFaceRenderer {

  /**
   * Every case places corner 1, corner 2 and one computed (u, v) point. That point moves around
   * the top corners: (maxX, maxZ) for 28, (minX, minZ) for 29, (maxX, minZ) for 30 and (minX,
   * maxZ) for 31.
   */
  public static void placeNorthRowsA(BlockRenderBounds bounds, int metadata, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    // Halfway between corner 0 and corner 3 on U; V depends on the texture rotation
    double u = corner3U - (corner3U - corner0U) / 2;
    // With an odd textureRotation, corner1V 0.0 and corner2V 1.0 give v = 1.0 - 0.5 = 0.5. A
    // negative odd rotation leaves a remainder of -1, so it also takes the midpoint branch.
    double v = textureRotation % 2 == 0 ? corner0V : corner2V - (corner2V - corner1V) / 2;
    switch(metadata) {
      case 28:
        PanelPlacer.place(bounds, minX, minY, maxZ, corner1U, corner1V, 3);
        PanelPlacer.place(bounds, maxX, minY, minZ, corner2U, corner2V, 1);
        PanelPlacer.place(bounds, maxX, maxY, maxZ, u, v, 0);
        return;
      case 29:
        PanelPlacer.place(bounds, minX, minY, maxZ, corner2U, corner2V, 3);
        PanelPlacer.place(bounds, minX, maxY, minZ, u, v, 2);
        PanelPlacer.place(bounds, maxX, minY, minZ, corner1U, corner1V, 1);
        return;
      case 30:
        PanelPlacer.place(bounds, minX, minY, minZ, corner2U, corner2V, 2);
        PanelPlacer.place(bounds, maxX, maxY, minZ, u, v, 1);
        PanelPlacer.place(bounds, maxX, minY, maxZ, corner1U, corner1V, 0);
        return;
      case 31:
        PanelPlacer.place(bounds, minX, maxY, maxZ, u, v, 3);
        PanelPlacer.place(bounds, minX, minY, minZ, corner1U, corner1V, 2);
        PanelPlacer.place(bounds, maxX, minY, maxZ, corner2U, corner2V, 0);
    }
  }

  /**
   * Places corner 0, corner 3 and a computed point at a bottom corner. That point is at (maxX,
   * maxZ) for 32, (minX, minZ) for 33, (maxX, minZ) for 34 and (minX, maxZ) for 35.
   */
  public static void placeNorthRowsB(BlockRenderBounds bounds, int metadata, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    // An even rotation gives the U midpoint of corners 0 and 3 with corner2V. An odd rotation
    // gives corner1U with the V midpoint of corners 1 and 2.
    boolean flip = textureRotation % 2 == 0;
    double u = flip ? corner3U - (corner3U - corner0U) / 2 : corner1U;
    double v = flip ? corner2V : corner2V - (corner2V - corner1V) / 2;
    switch(metadata) {
      case 32:
        PanelPlacer.place(bounds, maxX, minY, maxZ, u, v, 0);
        PanelPlacer.place(bounds, maxX, maxY, minZ, corner3U, corner3V, 1);
        PanelPlacer.place(bounds, minX, maxY, maxZ, corner0U, corner0V, 3);
        return;
      case 33:
        PanelPlacer.place(bounds, maxX, maxY, minZ, corner0U, corner0V, 1);
        PanelPlacer.place(bounds, minX, minY, minZ, u, v, 2);
        PanelPlacer.place(bounds, minX, maxY, maxZ, corner3U, corner3V, 3);
        return;
      case 34:
        PanelPlacer.place(bounds, maxX, maxY, maxZ, corner0U, corner0V, 0);
        PanelPlacer.place(bounds, maxX, minY, minZ, u, v, 1);
        PanelPlacer.place(bounds, minX, maxY, minZ, corner3U, corner3V, 2);
        return;
      case 35:
        PanelPlacer.place(bounds, maxX, maxY, maxZ, corner3U, corner3V, 0);
        PanelPlacer.place(bounds, minX, maxY, minZ, corner0U, corner0V, 2);
        PanelPlacer.place(bounds, minX, minY, maxZ, u, v, 3);
    }
  }

  /**
   * Each case places one top corner with midU and corner0V, one bottom corner with edgeU and
   * corner1V, and the centre of the top face. The last arguments are always 0, 1 and 4; only the
   * two corner positions and the call order change between cases.
   */
  public static void placeNorthCornersA(BlockRenderBounds bounds, int metadata, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    double edgeU = corner3U;
    double midU = corner3U - (corner3U - corner0U) / 2;
    // Center of the block on X and Z
    double midX = maxX - (maxX - minX) / 2;
    double midZ = maxZ - (maxZ - minZ) / 2;
    switch(metadata) {
      case 36:
        PanelPlacer.place(bounds, minX, maxY, maxZ, midU, corner0V, 0);
        PanelPlacer.place(bounds, minX, minY, minZ, edgeU, corner1V, 1);
        PanelPlacer.place(bounds, midX, maxY, midZ, edgeU, corner3V, 4);
        return;
      case 37:
        PanelPlacer.place(bounds, midX, maxY, midZ, edgeU, corner3V, 4);
        PanelPlacer.place(bounds, maxX, maxY, minZ, midU, corner0V, 0);
        PanelPlacer.place(bounds, maxX, minY, maxZ, edgeU, corner1V, 1);
        return;
      case 38:
        PanelPlacer.place(bounds, minX, minY, maxZ, edgeU, corner1V, 1);
        PanelPlacer.place(bounds, midX, maxY, midZ, edgeU, corner3V, 4);
        PanelPlacer.place(bounds, maxX, maxY, maxZ, midU, corner0V, 0);
        return;
      case 39:
        PanelPlacer.place(bounds, minX, maxY, minZ, midU, corner0V, 0);
        PanelPlacer.place(bounds, maxX, minY, minZ, edgeU, corner1V, 1);
        PanelPlacer.place(bounds, midX, maxY, midZ, edgeU, corner3V, 4);
    }
  }

  /**
   * Shares metadata 36 to 39 with placeNorthCornersA but uses last arguments 4, 1 and 3. The
   * top-face centre takes lowU with corner0V, a bottom corner takes lowU with corner1V, and a top
   * corner takes midU with corner3V.
   */
  public static void placeNorthCornersB(BlockRenderBounds bounds, int metadata, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    double midU = corner3U - (corner3U - corner0U) / 2;
    // Subtracting the half span twice returns to corner0U: for corner0U 0.2 and corner3U 0.6, midU
    // is 0.4 and lowU is 0.2, up to rounding.
    double lowU = midU - (corner3U - corner0U) / 2;
    double midX = maxX - (maxX - minX) / 2;
    double midZ = maxZ - (maxZ - minZ) / 2;
    switch(metadata) {
      case 36:
        PanelPlacer.place(bounds, midX, maxY, midZ, lowU, corner0V, 4);
        PanelPlacer.place(bounds, minX, minY, minZ, lowU, corner1V, 1);
        PanelPlacer.place(bounds, maxX, maxY, minZ, midU, corner3V, 3);
        return;
      case 37:
        PanelPlacer.place(bounds, minX, maxY, maxZ, midU, corner3V, 3);
        PanelPlacer.place(bounds, midX, maxY, midZ, lowU, corner0V, 4);
        PanelPlacer.place(bounds, maxX, minY, maxZ, lowU, corner1V, 1);
        return;
      case 38:
        PanelPlacer.place(bounds, minX, minY, maxZ, lowU, corner1V, 1);
        PanelPlacer.place(bounds, minX, maxY, minZ, midU, corner3V, 3);
        PanelPlacer.place(bounds, midX, maxY, midZ, lowU, corner0V, 4);
        return;
      case 39:
        PanelPlacer.place(bounds, midX, maxY, midZ, lowU, corner0V, 4);
        PanelPlacer.place(bounds, maxX, minY, minZ, lowU, corner1V, 1);
        PanelPlacer.place(bounds, maxX, maxY, maxZ, midU, corner3V, 3);
    }
  }

  /**
   * Each case places a top corner with corner2U and corner0V, and a bottom corner with midU and
   * corner1V. It also places the centre of the bottom face with corner2U and corner2V, always
   * under last arguments 0, 1 and 5.
   */
  public static void placeNorthSidesA(BlockRenderBounds bounds, int metadata, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    double edgeU = corner2U;
    double midU = corner2U - (corner2U - corner1U) / 2;
    double midX = maxX - (maxX - minX) / 2;
    double midZ = maxZ - (maxZ - minZ) / 2;
    switch(metadata) {
      case 40:
        PanelPlacer.place(bounds, minX, maxY, minZ, edgeU, corner0V, 0);
        PanelPlacer.place(bounds, minX, minY, maxZ, midU, corner1V, 1);
        PanelPlacer.place(bounds, midX, minY, midZ, edgeU, corner2V, 5);
        return;
      case 41:
        PanelPlacer.place(bounds, maxX, maxY, maxZ, edgeU, corner0V, 0);
        PanelPlacer.place(bounds, maxX, minY, minZ, midU, corner1V, 1);
        PanelPlacer.place(bounds, midX, minY, midZ, edgeU, corner2V, 5);
        return;
      case 42:
        PanelPlacer.place(bounds, maxX, minY, maxZ, midU, corner1V, 1);
        PanelPlacer.place(bounds, midX, minY, midZ, edgeU, corner2V, 5);
        PanelPlacer.place(bounds, minX, maxY, maxZ, edgeU, corner0V, 0);
        return;
      case 43:
        PanelPlacer.place(bounds, midX, minY, midZ, edgeU, corner2V, 5);
        PanelPlacer.place(bounds, maxX, maxY, minZ, edgeU, corner0V, 0);
        PanelPlacer.place(bounds, minX, minY, minZ, midU, corner1V, 1);
    }
  }

  /**
   * Same metadata as placeNorthSidesA, but the bottom-face centre takes lowU with corner1V and a
   * bottom corner takes midU with corner2V under last argument 2. A top corner takes lowU with
   * corner0V.
   */
  public static void placeNorthSidesB(BlockRenderBounds bounds, int metadata, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    double midU = corner2U - (corner2U - corner1U) / 2;
    // As in placeNorthCornersB, lowU comes back to corner1U: corner1U 0.5 and corner2U 0.75 give
    // 0.625 - 0.125 = 0.5.
    double lowU = midU - (corner2U - corner1U) / 2;
    double midX = maxX - (maxX - minX) / 2;
    double midZ = maxZ - (maxZ - minZ) / 2;
    switch(metadata) {
      case 40:
        PanelPlacer.place(bounds, midX, minY, midZ, lowU, corner1V, 5);
        PanelPlacer.place(bounds, maxX, minY, minZ, midU, corner2V, 2);
        PanelPlacer.place(bounds, minX, maxY, minZ, lowU, corner0V, 0);
        return;
      case 41:
        PanelPlacer.place(bounds, maxX, maxY, maxZ, lowU, corner0V, 0);
        PanelPlacer.place(bounds, midX, minY, midZ, lowU, corner1V, 5);
        PanelPlacer.place(bounds, minX, minY, maxZ, midU, corner2V, 2);
        return;
      case 42:
        PanelPlacer.place(bounds, midX, minY, midZ, lowU, corner1V, 5);
        PanelPlacer.place(bounds, minX, minY, minZ, midU, corner2V, 2);
        PanelPlacer.place(bounds, minX, maxY, maxZ, lowU, corner0V, 0);
        return;
      case 43:
        PanelPlacer.place(bounds, maxX, minY, maxZ, midU, corner2V, 2);
        PanelPlacer.place(bounds, maxX, maxY, minZ, lowU, corner0V, 0);
        PanelPlacer.place(bounds, midX, minY, midZ, lowU, corner1V, 5);
    }
  }

}
