package unnamed;

/**
 * The tile entity of the half-height furnace (FireBlock); the lit state lives in the block itself.
 */
public class FurnaceTile extends TileEntity {
}
