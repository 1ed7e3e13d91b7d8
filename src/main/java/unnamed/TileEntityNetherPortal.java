package unnamed;

/**
 * Marks a portal block for the tile entity renderer, which draws the portal's surface.
 */
public class TileEntityNetherPortal extends TileEntity {
}
