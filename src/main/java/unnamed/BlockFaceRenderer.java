/*
 * Places axis-aligned block faces vertex by vertex, using static state shared by every caller. A
 * render<Side> method calls renderFace, which writes the face's world extents into minX..maxZ
 * (grown by insetAmount). renderFace then picks a texture rotation from 0 to 3 from the bounds
 * unless one is locked, and maps the bounds into icon UVs for four corners. The method then passes
 * each corner's position, UV and index to placeCorner. beginPass/endPass bracket a run of faces on
 * the shared buffer, and lockRotation/unlockRotation bracket faces that need one rotation on every
 * side. Each render call reads what its own renderFace just wrote, so calls must not interleave.
 */
package unnamed;

public class BlockFaceRenderer extends PanelPlacer {

	// The amount to extend or inset all surfaces. Values greater than zero extend
	// beyond the bounding box, and less than zero are inset.
	public static void setInset(double insetAmount) {
		// The value stays in effect for every later face until resetInset or another setInset
		// call. With 0.01, a full block's x extent at x = 0 becomes -0.01 to 1.01.
		BlockFaceRenderer.insetAmount = insetAmount;
	}
	
	public static void resetInset() {
		BlockFaceRenderer.insetAmount = 0;
	}

	/**
	 * True only when the current beginPass started the buffer, so endPass draws only quads it owns
	 * and leaves an outer pass's buffer to its owner.
	 */
	private static boolean passStarted;

	/**
	 * Starts a pass of faces placed vertex by vertex: the shared buffer collects quads from here
	 * on, started now when it was not collecting already.
	 */
	public static void beginPass() {
		BufferBuilder buffer = Tessellators.getBuffer();
		// beginPass must be paired with endPass before the next beginPass: a second call finds the
		// buffer drawing and sets this to false, after which endPass draws nothing.
		passStarted = !buffer.isDrawing();
		if (passStarted) {
			buffer.startDrawingQuads();
		}
	}

	/** Ends the pass: draws the quads when beginPass started the buffer. */
	public static void endPass() {
		if (passStarted) {
			// Cleared before drawing so a repeated endPass does not draw again.
			passStarted = false;
			Tessellators.getBuffer().draw();
		}
	}
	
	/**
	 * While locked, renderFace skips the per-direction rotations from the bounds and uses this
	 * value for every face.
	 */
	public static void lockRotation(int rotation) {
		BlockFaceRenderer.rotationLocked = true;
		BlockFaceRenderer.textureRotation = rotation;
	}

	public static void unlockRotation() {
		// textureRotation keeps the locked value, but the next renderFace overwrites it from the
		// bounds.
		BlockFaceRenderer.rotationLocked = false;
	}
	
	/**
	 * Corner n receives (un, vn). The render<Side> methods pass corner n to placeCorner with index
	 * n, so the argument order here decides which UV lands on which vertex.
	 */
	private static void setCornerUVs(double u0, double v0, double u1, double v1, double u2, double v2, double u3, double v3) {
		BlockFaceRenderer.corner0U = u0;
		BlockFaceRenderer.corner0V = v0;
		BlockFaceRenderer.corner1U = u1;
		BlockFaceRenderer.corner1V = v1;
		BlockFaceRenderer.corner2U = u2;
		BlockFaceRenderer.corner2V = v2;
		BlockFaceRenderer.corner3U = u3;
		BlockFaceRenderer.corner3V = v3;
	}
	
	/**
	 * Computes extents and corner UVs into the static fields without emitting vertices; the
	 * render<Side> callers place the corners afterwards. In the overlay check, && binds tighter
	 * than ||. So prepareOverlay runs for the missing icon, or when the sprite name both contains
	 * the overlay path and ends in _side.
	 */
	public static void renderFace(BlockRenderBounds bounds, Direction direction, double x, double y, double z, IIcon icon) {
		// The missing icon and overlay side icons need the overlay preparation
		if (icon == Textures.getMissingIcon()
			|| icon.getSpriteName().contains("overlay/overlay_")
			&& icon.getSpriteName().endsWith("_side"))
			prepareOverlay();

		// The inset grows the box on all six sides. With bounds 0 to 1, x = 5 and insetAmount
		// 0.01, minX = 4.99 and maxX = 6.01; a negative inset shrinks it the same way.
		minX = x + bounds.minX - BlockFaceRenderer.insetAmount;
		maxX = x + bounds.maxX + BlockFaceRenderer.insetAmount;
		minY = y + bounds.minY - BlockFaceRenderer.insetAmount;
		maxY = y + bounds.maxY + BlockFaceRenderer.insetAmount;
		minZ = z + bounds.minZ - BlockFaceRenderer.insetAmount;
		maxZ = z + bounds.maxZ + BlockFaceRenderer.insetAmount;

		// When insetFaces is set, shift the face along its own axis in the direction it faces.
		if (AbstractFaceRenderer.insetFaces) {
			// Each face lies on its min or max plane, so both values on that axis shift together.
			// For UP with inset 0.01 and bounds 0 to 1, maxY goes from 1.01 to 1.02 and minY from
			// -0.01 to 0, so the top face ends 0.02 above the block.
			switch (direction) {
				case DOWN: {
					minY -= BlockFaceRenderer.insetAmount;
					maxY -= BlockFaceRenderer.insetAmount;
					break;
				}
				case UP: {
					minY += BlockFaceRenderer.insetAmount;
					maxY += BlockFaceRenderer.insetAmount;
					break;
				}
				case NORTH: {
					minZ -= BlockFaceRenderer.insetAmount;
					maxZ -= BlockFaceRenderer.insetAmount;
					break;
				}
				case SOUTH: {
					minZ += BlockFaceRenderer.insetAmount;
					maxZ += BlockFaceRenderer.insetAmount;
					break;
				}
				case WEST: {
					minX -= BlockFaceRenderer.insetAmount;
					maxX -= BlockFaceRenderer.insetAmount;
					break;
				}
				case EAST: {
					minX += BlockFaceRenderer.insetAmount;
					maxX += BlockFaceRenderer.insetAmount;
					break;
				}
				default:
					break;
			}
		}

		// If rotation is locked use that. This is used for entities which need custom UV rotation.
		if (!BlockFaceRenderer.rotationLocked) {
			// Each direction reads its own rotation from the bounds, so an unlocked rotation is
			// set fresh for every face.
			switch (direction) {
				case DOWN: {
					BlockFaceRenderer.textureRotation = bounds.rotationDown;
					break;
				}
				case UP: {
					BlockFaceRenderer.textureRotation = bounds.rotationUp;
					break;
				}
				case NORTH: {
					BlockFaceRenderer.textureRotation = bounds.rotationNorth;
					break;
				}
				case SOUTH: {
					BlockFaceRenderer.textureRotation = bounds.rotationSouth;
					break;
				}
				case WEST: {
					BlockFaceRenderer.textureRotation = bounds.rotationWest;
					break;
				}
				case EAST: {
					BlockFaceRenderer.textureRotation = bounds.rotationEast;
					break;
				}
				default:
					break;
			}
		}
		
		// Bounds in block units 0 to 1 are scaled by 16 into the range interpolateU/V take.
		// Rotations swap the axes or mirror them as 16 - value, and the corner order is chosen so
		// each UV lands on the matching vertex.
		switch (direction) {
			case DOWN: {
				switch (BlockFaceRenderer.textureRotation) {
					// Example: minX 0.25 and maxX 0.75 give uStart = U(4) and uEnd = U(12). Corner
					// 0 gets (uEnd, vEnd), which renderBottom places at (maxX, maxZ), so the
					// high-u edge of the texture sits on the max-x edge of the face.
					case 0x0: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.minX * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.maxX * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.minZ * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.maxZ * 16.0D);
						setCornerUVs(uEnd, vEnd, uEnd, vStart, uStart, vStart, uStart, vEnd);
						break;
					}
					// Rotation 1 maps block z to u, mirrored (maxZ 0.75 gives 16 - 12 = 4), and
					// block x to v, and shifts the corner list by one position.
					case 0x1: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.maxZ * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.minZ * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.minX * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.maxX * 16.0D);
						setCornerUVs(uStart, vEnd, uEnd, vEnd, uEnd, vStart, uStart, vStart);
						break;
					}
					case 0x2: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.minX * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.maxX * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(16.0D - bounds.minZ * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - bounds.maxZ * 16.0D);
						setCornerUVs(uEnd, vEnd, uEnd, vStart, uStart, vStart, uStart, vEnd);
						break;
					}
					case 0x3: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.maxZ * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.minZ * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(16.0D - bounds.minX * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - bounds.maxX * 16.0D);
						setCornerUVs(uStart, vEnd, uEnd, vEnd, uEnd, vStart, uStart, vStart);
						break;
					}
					// Any rotation outside 0 to 3 leaves uStart..vEnd and the corner UVs as the
					// previous face set them.
					default:
						break;
				}
				break;
			}
			case UP: {
				switch (BlockFaceRenderer.textureRotation) {
					// Rotations 0 and 2 match the bottom face. UP's rotation 1 uses DOWN's
					// rotation-3 formulas, and UP's rotation 3 uses DOWN's rotation-1 formulas.
					case 0x0: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.minX * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.maxX * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.minZ * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.maxZ * 16.0D);
						setCornerUVs(uEnd, vEnd, uEnd, vStart, uStart, vStart, uStart, vEnd);
						break;
					}
					case 0x1: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.maxZ * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.minZ * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(16.0D - bounds.minX * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - bounds.maxX * 16.0D);
						setCornerUVs(uStart, vEnd, uEnd, vEnd, uEnd, vStart, uStart, vStart);
						break;
					}
					case 0x2: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.minX * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.maxX * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(16.0D - bounds.minZ * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - bounds.maxZ * 16.0D);
						setCornerUVs(uEnd, vEnd, uEnd, vStart, uStart, vStart, uStart, vEnd);
						break;
					}
					case 0x3: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.maxZ * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.minZ * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.minX * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.maxX * 16.0D);
						setCornerUVs(uStart, vEnd, uEnd, vEnd, uEnd, vStart, uStart, vStart);
						break;
					}
					default:
						break;
				}
				break;
			}
			case NORTH: {
				switch (BlockFaceRenderer.textureRotation) {
					// v is taken as 16 - y. With minY 0.25 and maxY 0.5, vStart = V(12) and vEnd =
					// V(8). With flipV, the same 0.25 height is anchored at the other end of the
					// icon: vStart = V(4) and vEnd = V(0).
					case 0x0: {
						// u is mirrored in x here: minX 0 and maxX 0.25 give U(12) to U(16), the
						// opposite of SOUTH at rotation 0.
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.maxX * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.minX * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(
								16.0D - (flipV ? 1.0D - (bounds.maxY - bounds.minY) : bounds.minY) * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - (flipV ? 1.0D : bounds.maxY) * 16.0D);
						setCornerUVs(uStart, vEnd, uStart, vStart, uEnd, vStart, uEnd, vEnd);
						break;
					}
					// Rotations 1 and 3 swap axes, taking u from y and v from x, and use a
					// different corner order from rotations 0 and 2.
					case 0x1: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.maxY * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.minY * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.maxX * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.minX * 16.0D);
						setCornerUVs(uStart, vStart, uEnd, vStart, uEnd, vEnd, uStart, vEnd);
						break;
					}
					case 0x2: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.maxX * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.minX * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.minY * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.maxY * 16.0D);
						setCornerUVs(uStart, vEnd, uStart, vStart, uEnd, vStart, uEnd, vEnd);
						break;
					}
					case 0x3: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.maxY * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.minY * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(16.0D - bounds.maxX * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - bounds.minX * 16.0D);
						setCornerUVs(uStart, vStart, uEnd, vStart, uEnd, vEnd, uStart, vEnd);
						break;
					}
					default:
						break;
				}
				break;
			}
			case SOUTH: {
				switch (BlockFaceRenderer.textureRotation) {
					case 0x0: {
						// SOUTH at rotation 0 maps x directly to u, unlike NORTH; its y mapping
						// and flipV handling are the same.
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.minX * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.maxX * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(
								16.0D - (flipV ? 1.0D - (bounds.maxY - bounds.minY) : bounds.minY) * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - (flipV ? 1.0D : bounds.maxY) * 16.0D);
						setCornerUVs(uStart, vEnd, uStart, vStart, uEnd, vStart, uEnd, vEnd);
						break;
					}
					case 0x1: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.maxY * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.minY * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(16.0D - bounds.minX * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - bounds.maxX * 16.0D);
						setCornerUVs(uStart, vStart, uEnd, vStart, uEnd, vEnd, uStart, vEnd);
						break;
					}
					case 0x2: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.minX * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.maxX * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.minY * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.maxY * 16.0D);
						setCornerUVs(uStart, vEnd, uStart, vStart, uEnd, vStart, uEnd, vEnd);
						break;
					}
					case 0x3: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.maxY * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.minY * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.minX * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.maxX * 16.0D);
						setCornerUVs(uStart, vStart, uEnd, vStart, uEnd, vEnd, uStart, vEnd);
						break;
					}
					default:
						break;
				}
				break;
			}
			case WEST: {
				switch (BlockFaceRenderer.textureRotation) {
					// WEST takes u from z directly and EAST from 16 - z, mirroring each other as
					// SOUTH and NORTH do for x. Both compute vEnd before vStart, which changes
					// nothing since neither reads the other.
					case 0x0: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.minZ * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.maxZ * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - (flipV ? 1.0D : bounds.maxY) * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(
								16.0D - (flipV ? 1.0D - (bounds.maxY - bounds.minY) : bounds.minY) * 16.0D);
						setCornerUVs(uStart, vEnd, uStart, vStart, uEnd, vStart, uEnd, vEnd);
						break;
					}
					case 0x1: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.maxY * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.minY * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(16.0D - bounds.minZ * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - bounds.maxZ * 16.0D);
						setCornerUVs(uStart, vStart, uEnd, vStart, uEnd, vEnd, uStart, vEnd);
						break;
					}
					case 0x2: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.minZ * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.maxZ * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.minY * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.maxY * 16.0D);
						setCornerUVs(uStart, vEnd, uStart, vStart, uEnd, vStart, uEnd, vEnd);
						break;
					}
					case 0x3: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.maxY * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.minY * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.minZ * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.maxZ * 16.0D);
						setCornerUVs(uStart, vStart, uEnd, vStart, uEnd, vEnd, uStart, vEnd);
						break;
					}
					default:
						break;
				}
				break;
			}
			case EAST: {
				switch (BlockFaceRenderer.textureRotation) {
					case 0x0: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.maxZ * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.minZ * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - (flipV ? 1.0D : bounds.maxY) * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(
								16.0D - (flipV ? 1.0D - (bounds.maxY - bounds.minY) : bounds.minY) * 16.0D);
						setCornerUVs(uStart, vEnd, uStart, vStart, uEnd, vStart, uEnd, vEnd);
						break;
					}
					case 0x1: {
						BlockFaceRenderer.uStart = icon.interpolateU(16.0D - bounds.maxY * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(16.0D - bounds.minY * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.maxZ * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.minZ * 16.0D);
						setCornerUVs(uStart, vStart, uEnd, vStart, uEnd, vEnd, uStart, vEnd);
						break;
					}
					case 0x2: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.maxZ * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.minZ * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(bounds.minY * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(bounds.maxY * 16.0D);
						setCornerUVs(uStart, vEnd, uStart, vStart, uEnd, vStart, uEnd, vEnd);
						break;
					}
					case 0x3: {
						BlockFaceRenderer.uStart = icon.interpolateU(bounds.maxY * 16.0D);
						BlockFaceRenderer.uEnd = icon.interpolateU(bounds.minY * 16.0D);
						BlockFaceRenderer.vStart = icon.interpolateV(16.0D - bounds.maxZ * 16.0D);
						BlockFaceRenderer.vEnd = icon.interpolateV(16.0D - bounds.minZ * 16.0D);
						setCornerUVs(uStart, vStart, uEnd, vStart, uEnd, vEnd, uStart, vEnd);
						break;
					}
					default:
						break;
				}
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Places the same four positions as renderTop but walks them in the reverse order, 3, 2, 1, 0.
	 * Each position gets the UV that renderFace assigned to that index.
	 */
	public static void renderBottom(BlockRenderBounds bounds, double x, double y, double z, IIcon icon) {
		renderFace(bounds, Direction.DOWN, x, y, z, icon);
		
		placeCorner(bounds, minX, minY, maxZ, corner3U, corner3V, 3);// ll
		placeCorner(bounds, minX, minY, minZ, corner2U, corner2V, 2);// ul
		placeCorner(bounds, maxX, minY, minZ, corner1U, corner1V, 1);// ur
		placeCorner(bounds, maxX, minY, maxZ, corner0U, corner0V, 0);// lr
	}

	/**
	 * Must follow renderFace in the same call, because the corner arguments come from the static
	 * fields it just wrote; all four corners sit on maxY.
	 */
	public static void renderTop(BlockRenderBounds bounds, double x, double y, double z, IIcon icon) {
		renderFace(bounds, Direction.UP, x, y, z, icon);
		
		placeCorner(bounds, maxX, maxY, maxZ, corner0U, corner0V, 0);
		placeCorner(bounds, maxX, maxY, minZ, corner1U, corner1V, 1);
		placeCorner(bounds, minX, maxY, minZ, corner2U, corner2V, 2);
		placeCorner(bounds, minX, maxY, maxZ, corner3U, corner3V, 3);
	}

	/**
	 * All corners lie on minZ. Corner 0 is the top max-x corner, and the corners go down, across,
	 * then up.
	 */
	public static void renderNorth(BlockRenderBounds bounds, double x, double y, double z, IIcon icon) {
		renderFace(bounds, Direction.NORTH, x, y, z, icon);
		
		placeCorner(bounds, maxX, maxY, minZ, corner0U, corner0V, 0);
		placeCorner(bounds, maxX, minY, minZ, corner1U, corner1V, 1);
		placeCorner(bounds, minX, minY, minZ, corner2U, corner2V, 2);
		placeCorner(bounds, minX, maxY, minZ, corner3U, corner3V, 3);
	}

	/**
	 * All corners lie on maxZ, starting from the top min-x corner.
	 */
	public static void renderSouth(BlockRenderBounds bounds, double x, double y, double z, IIcon icon) {
		renderFace(bounds, Direction.SOUTH, x, y, z, icon);
		
		placeCorner(bounds, minX, maxY, maxZ, corner0U, corner0V, 0);
		placeCorner(bounds, minX, minY, maxZ, corner1U, corner1V, 1);
		placeCorner(bounds, maxX, minY, maxZ, corner2U, corner2V, 2);
		placeCorner(bounds, maxX, maxY, maxZ, corner3U, corner3V, 3);
	}

	/**
	 * All corners lie on minX, starting from the top min-z corner.
	 */
	public static void renderWest(BlockRenderBounds bounds, double x, double y, double z, IIcon icon) {
		renderFace(bounds, Direction.WEST, x, y, z, icon);
		
		placeCorner(bounds, minX, maxY, minZ, corner0U, corner0V, 0);
		placeCorner(bounds, minX, minY, minZ, corner1U, corner1V, 1);
		placeCorner(bounds, minX, minY, maxZ, corner2U, corner2V, 2);
		placeCorner(bounds, minX, maxY, maxZ, corner3U, corner3V, 3);
	}

	/**
	 * All corners lie on maxX, starting from the top max-z corner.
	 */
	public static void renderEast(BlockRenderBounds bounds, double x, double y, double z, IIcon icon) {
		renderFace(bounds, Direction.EAST, x, y, z, icon);
		
		placeCorner(bounds, maxX, maxY, maxZ, corner0U, corner0V, 0);
		placeCorner(bounds, maxX, minY, maxZ, corner1U, corner1V, 1);
		placeCorner(bounds, maxX, minY, minZ, corner2U, corner2V, 2);
		placeCorner(bounds, maxX, maxY, minZ, corner3U, corner3V, 3);
	}
	
	/**
	 * Set only by lockRotation and cleared by unlockRotation. The public textureRotation can also
	 * be written directly, but the next unlocked renderFace overwrites it.
	 */
	private static boolean rotationLocked = false;
	public static int textureRotation;

	/**
	 * Interpolated icon coordinates for the face's start and end edges; renderFace reads them
	 * right after writing them, when it fills the corner UVs.
	 */
	private static double uStart;
	private static double uEnd;
	private static double vStart;
	private static double vEnd;
	
	/**
	 * World-space face extents written by renderFace and read by the render<Side> methods when
	 * they place corners.
	 */
	public static double minX;
	public static double maxX;
	public static double minY;
	public static double maxY;
	public static double minZ;
	public static double maxZ;
	/**
	 * Corner UVs written through setCornerUVs; index n pairs with the corner passed to placeCorner
	 * with n.
	 */
	public static double corner0U;
	public static double corner0V;
	public static double corner1U;
	public static double corner1V;
	public static double corner2U;
	public static double corner2V;
	public static double corner3U;
	public static double corner3V;
	/**
	 * 1/512 = 0.001953125 block; the half value is 1/1024 = 0.0009765625.
	 */
	public static final double FACE_OFFSET = 1D / 512D;
	public static final double FACE_OFFSET_HALF = FACE_OFFSET / 2.0D;
	/**
	 * Applied by renderFace to every face until reset; 0 leaves the bounds as given.
	 */
	public static double insetAmount = 0.0;
}
