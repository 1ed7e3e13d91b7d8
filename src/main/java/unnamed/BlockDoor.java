package unnamed;

/** A door block of two halves; the lower half holds whether the door is open. */
public class BlockDoor extends Block2 {
    public BlockDoor(Material material) {
        super(material);
    }

    /** A door's lower half keeps its open flag in bit 4 of the metadata. */
    public boolean isOpen(IBlockAccess world, int x, int y, int z) {
        // From the upper half, step down one, since the lower half holds the state.
        int lower = world.getBlock(x, y - 1, z) == this ? y - 1 : y;
        return (world.getBlockMetadata(x, lower, z) & 4) != 0;
    }

    /** The way the door faces, 0 to 3, kept in the low two bits of the lower half's metadata. */
    public int getDoorOrientation(IBlockAccess world, int x, int y, int z) {
        int lower = world.getBlock(x, y - 1, z) == this ? y - 1 : y;
        return world.getBlockMetadata(x, lower, z) & 3;
    }

    public void setOpen(World world, int x, int y, int z, boolean open) {
        int lower = world.getBlock(x, y - 1, z) == this ? y - 1 : y;
        int meta = world.getBlockMetadata(x, lower, z);
        // Nothing is written and no sound plays when the door is already in the wanted state.
        if (((meta & 4) != 0) != open) {
            world.setBlockMetadataWithNotify(x, lower, z, open ? meta | 4 : meta & ~4, 2);
            // Both halves are redrawn, as both show the open state.
            world.markBlockRangeForRenderUpdate(x, lower, z, x, lower + 1, z);
            world.playEvent(1003, x, y, z, 0);
        }
    }
}
