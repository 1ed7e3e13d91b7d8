package unnamed;

/**
 * A tile entity that keeps the placed block's packed data bits and per-side attributes.
 */
public class Block extends TileEntity {
}
