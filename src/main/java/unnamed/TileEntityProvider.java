package unnamed;

/**
 * A block that keeps a tile entity at its position.
 */
public interface TileEntityProvider {
    /**
     * Given the block's metadata, so that variants can return different tile entities.
     */
    TileEntity createTileEntity(World world, int meta);
}
