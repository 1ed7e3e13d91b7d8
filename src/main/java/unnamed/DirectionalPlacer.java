/*
 * Places four texture-mapped points for one block face, with their positions and texture pairings
 * chosen by a metadata value. Each method calls renderFace for its direction before it reads the
 * inherited bounds fields (minX to maxZ) and the corner0U to corner3V coordinates. It then hands
 * every point to PanelPlacer.place with the same bounds object. The x, y and z arguments reach
 * only renderFace. EdgePlacer reuses these methods with metadata 8 to 11.
 */
package unnamed;

public class DirectionalPlacer extends BlockFaceRenderer {

  /**
   * Handles metadata 1, 2, 4 and 8; any other value renders the face but places no points. Cases 1
   * and 2 place the points on the box's two vertical diagonals. Case 1 pairs (maxX, minZ) with
   * (minX, maxZ), and case 2 pairs (maxX, maxZ) with (minX, minZ). Cases 4 and 8 instead slope
   * from a top edge at one Z bound to a bottom edge at the other.
   */
  public static void placeNorthFacing(BlockRenderBounds bounds, int metadata, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    // The corner a texture coordinate lands on depends on the metadata
    switch(metadata) {
      case 1:
        PanelPlacer.place(bounds, maxX, maxY, minZ, corner0U, corner0V, 0);
        PanelPlacer.place(bounds, maxX, minY, minZ, corner1U, corner1V, 1);
        PanelPlacer.place(bounds, minX, minY, maxZ, corner2U, corner2V, 2);
        PanelPlacer.place(bounds, minX, maxY, maxZ, corner3U, corner3V, 3);
        return;
      case 2:
        PanelPlacer.place(bounds, maxX, maxY, maxZ, corner0U, corner0V, 0);
        PanelPlacer.place(bounds, maxX, minY, maxZ, corner1U, corner1V, 1);
        PanelPlacer.place(bounds, minX, minY, minZ, corner2U, corner2V, 2);
        PanelPlacer.place(bounds, minX, maxY, minZ, corner3U, corner3V, 3);
        return;
      case 4:
        // The last arguments run 3, 2, 1, 0 here, so corner numbers no longer match them: corner 2
        // goes with 3 and corner 0 with 1.
        PanelPlacer.place(bounds, minX, minY, maxZ, corner2U, corner2V, 3);
        PanelPlacer.place(bounds, minX, maxY, minZ, corner3U, corner3V, 2);
        PanelPlacer.place(bounds, maxX, maxY, minZ, corner0U, corner0V, 1);
        PanelPlacer.place(bounds, maxX, minY, maxZ, corner1U, corner1V, 0);
        return;
      // Top edge at maxZ, bottom edge at minZ, with each corner number equal to its last argument.
      // EdgePlacer.placeNorthFourCorners passes this value.
      case 8:
        PanelPlacer.place(bounds, maxX, maxY, maxZ, corner0U, corner0V, 0);
        PanelPlacer.place(bounds, maxX, minY, minZ, corner1U, corner1V, 1);
        PanelPlacer.place(bounds, minX, minY, minZ, corner2U, corner2V, 2);
        PanelPlacer.place(bounds, minX, maxY, maxZ, corner3U, corner3V, 3);
    }
  }

  /**
   * Handles metadata 0, 3, 5 and 9; other values place nothing after renderFace. Cases 0 and 3 are
   * vertical diagonals, 5 rises toward maxZ and 9 rises toward minZ.
   */
  public static void placeSouthFacing(BlockRenderBounds bounds, int metadata, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.SOUTH, x, y, z, faceTexture);
    switch(metadata) {
      case 0:
        PanelPlacer.place(bounds, minX, maxY, maxZ, corner0U, corner0V, 0);
        PanelPlacer.place(bounds, minX, minY, maxZ, corner1U, corner1V, 1);
        PanelPlacer.place(bounds, maxX, minY, minZ, corner2U, corner2V, 2);
        PanelPlacer.place(bounds, maxX, maxY, minZ, corner3U, corner3V, 3);
        return;
      case 3:
        PanelPlacer.place(bounds, minX, maxY, minZ, corner0U, corner0V, 0);
        PanelPlacer.place(bounds, minX, minY, minZ, corner1U, corner1V, 1);
        PanelPlacer.place(bounds, maxX, minY, maxZ, corner2U, corner2V, 2);
        PanelPlacer.place(bounds, maxX, maxY, maxZ, corner3U, corner3V, 3);
        return;
      case 5:
        PanelPlacer.place(bounds, minX, maxY, maxZ, corner0U, corner0V, 3);
        PanelPlacer.place(bounds, minX, minY, minZ, corner1U, corner1V, 2);
        PanelPlacer.place(bounds, maxX, minY, minZ, corner2U, corner2V, 1);
        PanelPlacer.place(bounds, maxX, maxY, maxZ, corner3U, corner3V, 0);
        return;
      case 9:
        // Corner 2 comes first with last argument 0, so corners are shifted by two against those
        // arguments. EdgePlacer.placeSouthFourCorners uses this case.
        PanelPlacer.place(bounds, maxX, minY, maxZ, corner2U, corner2V, 0);
        PanelPlacer.place(bounds, maxX, maxY, minZ, corner3U, corner3V, 1);
        PanelPlacer.place(bounds, minX, maxY, minZ, corner0U, corner0V, 2);
        PanelPlacer.place(bounds, minX, minY, maxZ, corner1U, corner1V, 3);
    }
  }

  /**
   * Only metadata 6 and 10 place points: 6 has its top edge at minX and its bottom edge at maxX,
   * and 10 is the reverse.
   */
  public static void placeWestFacing(BlockRenderBounds bounds, int metadata, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.WEST, x, y, z, faceTexture);
    switch(metadata) {
      case 6:
        PanelPlacer.place(bounds, minX, maxY, maxZ, corner3U, corner3V, 3);
        PanelPlacer.place(bounds, minX, maxY, minZ, corner0U, corner0V, 2);
        PanelPlacer.place(bounds, maxX, minY, minZ, corner1U, corner1V, 1);
        PanelPlacer.place(bounds, maxX, minY, maxZ, corner2U, corner2V, 0);
        return;
      case 10:
        PanelPlacer.place(bounds, maxX, maxY, maxZ, corner3U, corner3V, 0);
        PanelPlacer.place(bounds, maxX, maxY, minZ, corner0U, corner0V, 1);
        PanelPlacer.place(bounds, minX, minY, minZ, corner1U, corner1V, 2);
        PanelPlacer.place(bounds, minX, minY, maxZ, corner2U, corner2V, 3);
    }
  }

  /**
   * Only metadata 7 and 11 place points: 7 rises from minX at the bottom to maxX at the top, and
   * 11 is the reverse.
   */
  public static void placeEastFacing(BlockRenderBounds bounds, int metadata, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.EAST, x, y, z, faceTexture);
    switch(metadata) {
      case 7:
        PanelPlacer.place(bounds, minX, minY, maxZ, corner1U, corner1V, 3);
        PanelPlacer.place(bounds, minX, minY, minZ, corner2U, corner2V, 2);
        PanelPlacer.place(bounds, maxX, maxY, minZ, corner3U, corner3V, 1);
        PanelPlacer.place(bounds, maxX, maxY, maxZ, corner0U, corner0V, 0);
        return;
      case 11:
        PanelPlacer.place(bounds, maxX, minY, maxZ, corner1U, corner1V, 0);
        PanelPlacer.place(bounds, maxX, minY, minZ, corner2U, corner2V, 1);
        PanelPlacer.place(bounds, minX, maxY, minZ, corner3U, corner3V, 2);
        PanelPlacer.place(bounds, minX, maxY, maxZ, corner0U, corner0V, 3);
    }
  }
}
