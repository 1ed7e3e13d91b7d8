/*
 * Builds three-point and four-point shapes on a block face, with each method calling renderFace
 * for its direction and then PanelPlacer.place once per point. The BlocksA and SpecialA groups
 * place two texture corners plus one point centred across the face's width. That point uses a
 * texture U halfway between two corners and a last argument of 4, 5, 6 or 7 for north, south, west
 * and east. Each WithoutCorner method places three of the four points that the matching
 * FourCorners method produces. The FourCorners methods delegate entirely to DirectionalPlacer.
 */
package unnamed;

public class EdgePlacer extends BlockFaceRenderer {

  /**
   * Both corner points sit at maxY and minZ, and the third sits at minY, centred on X, at maxZ.
   * The result is a triangle leaning from the top edge down to the middle of the far bottom edge.
   */
  public static void placeNorthBlocksA(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    // Halfway between corner 1 and corner 2 on U, and the block's center on X
    double u = corner2U - (corner2U-corner1U)/2;
    double midX = maxX - (maxX-minX)/2;
    PanelPlacer.place(bounds, maxX, maxY, minZ, corner0U, corner0V, 1);
    PanelPlacer.place(bounds, midX, minY, maxZ, u, corner2V, 4);
    PanelPlacer.place(bounds, minX, maxY, minZ, corner3U, corner3V, 2);
  }

  public static void placeSouthBlocksA(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.SOUTH, x, y, z, faceTexture);
    double u = corner2U - (corner2U-corner1U)/2;
    double midX = maxX - (maxX-minX)/2;
    // Mirror of the north case: the corners move to maxZ with last arguments 3 and 0, and the
    // centred bottom point moves to minZ.
    PanelPlacer.place(bounds, minX, maxY, maxZ, corner0U, corner0V, 3);
    PanelPlacer.place(bounds, midX, minY, minZ, u, corner2V, 5);
    PanelPlacer.place(bounds, maxX, maxY, maxZ, corner3U, corner3V, 0);
  }

  public static void placeWestBlocksA(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.WEST, x, y, z, faceTexture);
    double u = corner2U - (corner2U-corner1U)/2;
    // West and east centre the point on Z rather than X, because here the triangle spans the Z
    // extent and X selects the leaning side.
    double midZ = maxZ - (maxZ-minZ)/2;
    PanelPlacer.place(bounds, minX, maxY, minZ, corner0U, corner0V, 2);
    PanelPlacer.place(bounds, maxX, minY, midZ, u, corner2V, 6);
    PanelPlacer.place(bounds, minX, maxY, maxZ, corner3U, corner3V, 3);
  }

  public static void placeEastBlocksA(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.EAST, x, y, z, faceTexture);
    double u = corner2U - (corner2U-corner1U)/2;
    double midZ = maxZ - (maxZ-minZ)/2;
    PanelPlacer.place(bounds, maxX, maxY, maxZ, corner0U, corner0V, 0);
    PanelPlacer.place(bounds, minX, minY, midZ, u, corner2V, 7);
    PanelPlacer.place(bounds, maxX, maxY, minZ, corner3U, corner3V, 1);
  }

  /**
   * Inverse of placeNorthBlocksA. The centred point sits at maxY and takes the U midpoint of
   * corners 0 and 3, while corners 1 and 2 stay on the bottom edge at minZ.
   */
  public static void placeNorthSpecialA(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    // Halfway between corner 0 and corner 3 on U
    double u = corner3U - (corner3U-corner0U)/2;
    double midX = maxX - (maxX-minX)/2;
    PanelPlacer.place(bounds, midX, maxY, maxZ, u, corner0V, 4);
    PanelPlacer.place(bounds, maxX, minY, minZ, corner1U, corner1V, 1);
    PanelPlacer.place(bounds, minX, minY, minZ, corner2U, corner2V, 2);
  }

  public static void placeSouthSpecialA(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.SOUTH, x, y, z, faceTexture);
    double u = corner3U - (corner3U-corner0U)/2;
    double midX = maxX - (maxX-minX)/2;
    PanelPlacer.place(bounds, midX, maxY, minZ, u, corner0V, 5);
    PanelPlacer.place(bounds, minX, minY, maxZ, corner1U, corner1V, 3);
    PanelPlacer.place(bounds, maxX, minY, maxZ, corner2U, corner2V, 0);
  }

  public static void placeWestSpecialA(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.WEST, x, y, z, faceTexture);
    double u = corner3U - (corner3U-corner0U)/2;
    double midZ = maxZ - (maxZ-minZ)/2;
    PanelPlacer.place(bounds, maxX, maxY, midZ, u, corner0V, 6);
    PanelPlacer.place(bounds, minX, minY, minZ, corner1U, corner1V, 2);
    PanelPlacer.place(bounds, minX, minY, maxZ, corner2U, corner2V, 3);
  }

  public static void placeEastSpecialA(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.EAST, x, y, z, faceTexture);
    double u = corner3U - (corner3U-corner0U)/2;
    double midZ = maxZ - (maxZ-minZ)/2;
    PanelPlacer.place(bounds, minX, maxY, midZ, u, corner3V, 7);
    PanelPlacer.place(bounds, maxX, minY, maxZ, corner1U, corner1V, 0);
    PanelPlacer.place(bounds, maxX, minY, minZ, corner2U, corner2V, 1);
  }

  /**
   * Places corners 0, 2 and 3 at the same positions and last arguments as DirectionalPlacer case
   * 8, leaving out corner 1 at (maxX, minY, minZ).
   */
  public static void placeNorthWithoutCorner1(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    PanelPlacer.place(bounds, maxX, maxY, maxZ, corner0U, corner0V, 0);
    PanelPlacer.place(bounds, minX, minY, minZ, corner2U, corner2V, 2);
    PanelPlacer.place(bounds, minX, maxY, maxZ, corner3U, corner3V, 3);
  }

  /**
   * Three of the four points of DirectionalPlacer case 9, each with the same position, texture
   * corner and last argument. Corner 2 at (maxX, minY, maxZ) is omitted.
   */
  public static void placeSouthWithoutCorner2(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.SOUTH, x, y, z, faceTexture);
    PanelPlacer.place(bounds, minX, maxY, minZ, corner0U, corner0V, 2);
    PanelPlacer.place(bounds, minX, minY, maxZ, corner1U, corner1V, 3);
    PanelPlacer.place(bounds, maxX, maxY, minZ, corner3U, corner3V, 1);
  }

  /**
   * Same slope as placeNorthWithoutCorner1, but keeps corner 1 and drops corner 2 at (minX, minY,
   * minZ).
   */
  public static void placeNorthWithoutCorner2(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.NORTH, x, y, z, faceTexture);
    PanelPlacer.place(bounds, maxX, maxY, maxZ, corner0U, corner0V, 0);
    PanelPlacer.place(bounds, maxX, minY, minZ, corner1U, corner1V, 1);
    PanelPlacer.place(bounds, minX, maxY, maxZ, corner3U, corner3V, 3);
  }

  /**
   * Subset of DirectionalPlacer case 9 without corner 1 at (minX, minY, maxZ).
   */
  public static void placeSouthWithoutCorner1(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.SOUTH, x, y, z, faceTexture);
    PanelPlacer.place(bounds, minX, maxY, minZ, corner0U, corner0V, 2);
    PanelPlacer.place(bounds, maxX, minY, maxZ, corner2U, corner2V, 0);
    PanelPlacer.place(bounds, maxX, maxY, minZ, corner3U, corner3V, 1);
  }

  /**
   * Subset of DirectionalPlacer case 10 without corner 2 at (minX, minY, maxZ).
   */
  public static void placeWestWithoutCorner2(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.WEST, x, y, z, faceTexture);
    PanelPlacer.place(bounds, maxX, maxY, minZ, corner0U, corner0V, 1);
    PanelPlacer.place(bounds, minX, minY, minZ, corner1U, corner1V, 2);
    PanelPlacer.place(bounds, maxX, maxY, maxZ, corner3U, corner3V, 0);
  }

  /**
   * Subset of DirectionalPlacer case 11 without corner 1 at (maxX, minY, maxZ).
   */
  public static void placeEastWithoutCorner1(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.EAST, x, y, z, faceTexture);
    PanelPlacer.place(bounds, minX, maxY, maxZ, corner0U, corner0V, 3);
    PanelPlacer.place(bounds, maxX, minY, minZ, corner2U, corner2V, 1);
    PanelPlacer.place(bounds, minX, maxY, minZ, corner3U, corner3V, 2);
  }

  /**
   * Subset of DirectionalPlacer case 10 without corner 1 at (minX, minY, minZ).
   */
  public static void placeWestWithoutCorner1(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.WEST, x, y, z, faceTexture);
    PanelPlacer.place(bounds, maxX, maxY, minZ, corner0U, corner0V, 1);
    PanelPlacer.place(bounds, minX, minY, maxZ, corner2U, corner2V, 3);
    PanelPlacer.place(bounds, maxX, maxY, maxZ, corner3U, corner3V, 0);
  }

  /**
   * Subset of DirectionalPlacer case 11 without corner 2 at (maxX, minY, minZ).
   */
  public static void placeEastWithoutCorner2(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    renderFace(bounds, Direction.EAST, x, y, z, faceTexture);
    PanelPlacer.place(bounds, minX, maxY, maxZ, corner0U, corner0V, 3);
    PanelPlacer.place(bounds, maxX, minY, maxZ, corner1U, corner1V, 0);
    PanelPlacer.place(bounds, minX, maxY, minZ, corner3U, corner3V, 2);
  }

  /**
   * No renderFace call is made here because placeNorthFacing makes it; metadata 8 selects its case
   * with the top edge at maxZ.
   */
  public static void placeNorthFourCorners(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    DirectionalPlacer.placeNorthFacing(bounds, 8, x, y, z, faceTexture);
  }

  public static void placeSouthFourCorners(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    DirectionalPlacer.placeSouthFacing(bounds, 9, x, y, z, faceTexture);
  }

  public static void placeWestFourCorners(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    DirectionalPlacer.placeWestFacing(bounds, 10, x, y, z, faceTexture);
  }

  /**
   * Metadata 11 is one of the only two values, with 7, that placeEastFacing turns into points.
   */
  public static void placeEastFourCorners(BlockRenderBounds bounds, double x, double y, double z, IIcon faceTexture) {
    DirectionalPlacer.placeEastFacing(bounds, 11, x, y, z, faceTexture);
  }
}
