package unnamed;

/**
 * The tile of a portal block (NetherPortal): it keeps no state; its renderer (EndSkyRenderer) draws
 * the starfield through it.
 */
public class EndPortalTileEntity extends TileEntity {
}
