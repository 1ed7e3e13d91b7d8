package unnamed;

/**
 * A two-block-tall plant; the lower half holds the kind, the upper half has bit 8 set.
 */
public class BlockDoublePlant extends BaseBlockPlate {

    public BlockDoublePlant(Material material) {
        super(material);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Places both halves of the plant of this kind, the lower one at the position.
     */
    public void placeBlock(World world, int x, int y, int z, int kind, int flags) {
        world.setBlock(x, y, z, this, kind, flags);
        world.setBlock(x, y + 1, z, this, 8, flags);
    }

    @Override
    public boolean canBlockStay(World world, int x, int y, int z) {
        if (world.getBlock(x, y, z) != this) {
            return super.canBlockStay(world, x, y, z);
        }
        return (world.getBlockMetadata(x, y, z) & 8) != 0
                ? world.getBlock(x, y - 1, z) == this
                : world.getBlock(x, y + 1, z) == this && super.canBlockStay(world, x, y, z);
    }
}
