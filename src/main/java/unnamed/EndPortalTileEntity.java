package unnamed;

/**
 * The tile of an end portal block: it keeps no state; its renderer draws the starfield through it.
 */
public class EndPortalTileEntity extends TileEntity {
}
