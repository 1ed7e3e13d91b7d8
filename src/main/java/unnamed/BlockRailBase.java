package unnamed;

/**
 * A rail block. The low three bits of the metadata are the rail shape (0 to 9, as in
 * AbstractMinecart.railOffsets); a powered rail keeps only shapes 0 to 5 and uses bit 8 as its
 * powered flag.
 */
public class BlockRailBase extends Block2 {
    public final boolean isPowered;

    public BlockRailBase(boolean powered) {
        super(Material.circuits);
        this.isPowered = powered;
        // The rail is one eighth of a block high over the whole cell.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    public static boolean isRailBlock(Block2 block) {
        return block instanceof BlockRailBase;
    }

    public static boolean isRailBlockAt(World world, int x, int y, int z) {
        return isRailBlock(world.getBlock(x, y, z));
    }

    public boolean isPoweredRail() {
        return this.isPowered;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        // No collision box, so carts and entities pass through the rail.
        return null;
    }

    /** The shape of the rail at x, y, z; minecart is the cart asking, or null. */
    public int getRailDirection(IBlockAccess world, AbstractMinecart minecart, int x, int y, int z) {
        int meta = world.getBlockMetadata(x, y, z);
        // A powered rail drops its powered bit, so metadata 11 reads as shape 3. An unpowered rail
        // uses the whole metadata, since its shapes go up to 9.
        return this.isPowered ? meta & 7 : meta;
    }

    /** The highest speed a minecart may have on this rail. */
    public float getRailMaxSpeed(World world, AbstractMinecart minecart, int x, int y, int z) {
        // A fixed base speed for every rail; overriding methods may change it.
        return 0.4F;
    }

    /** Called each tick a minecart runs over this rail. */
    public void onMinecartPass(World world, AbstractMinecart minecart, int x, int y, int z) {
    }

    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, Block2 neighbor) {
        // Client worlds skip this; only the server reacts to neighbour changes.
        if (!world.isRemote) {
            int meta = world.getBlockMetadata(x, y, z);
            // The shape is masked the same way getRailDirection masks it.
            this.onNeighborChanged(world, x, y, z, meta, this.isPowered ? meta & 7 : meta, neighbor);
        }
    }

    /** A neighbour of the rail changed; meta is the full metadata and shape its rail shape. */
    public void onNeighborChanged(World world, int x, int y, int z, int meta, int shape, Block2 neighbor) {
    }
}
