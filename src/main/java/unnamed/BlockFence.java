package unnamed;

/** A fence block; path finding treats it as a fence cell. */
public class BlockFence extends Block2 {
    public BlockFence(Material material) {
        super(material);
    }

    /** True when the block at x, y, z joins a fence from that side: another fence, or a block solid on that side. */
    public boolean canConnect(IBlockAccess access, int x, int y, int z, Direction side) {
        Block2 block = access.getBlock(x, y, z);
        // Fences join one another whatever their sides; any other block must be solid on the given
        // side.
        return block instanceof BlockFence || block.isSideSolid(access, x, y, z, side);
    }
}
