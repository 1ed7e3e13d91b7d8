package unnamed;

/**
 * A two-block-tall plant; the lower half holds the kind, the upper half has bit 8 set.
 */
public class BlockDoublePlant extends BaseBlockPlate {

    /** The front [0] and back [1] of the flower head that kind 0 carries on its upper half. */
    public IIcon[] icons = new IIcon[2];
    /** The lower and upper half of each kind (metadata bits 0 to 2). */
    private final IIcon[] lowerIcons = new IIcon[8];
    private final IIcon[] upperIcons = new IIcon[8];

    public BlockDoublePlant(Material material) {
        super(material);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /** The icon of the lower or upper half of the plant kind in meta. */
    public IIcon getIcon(boolean top, int meta) {
        // Only bits 0 to 2 pick the kind; the top argument chooses the half.
        return (top ? this.upperIcons : this.lowerIcons)[meta & 7];
    }

    /** The world's draw asks by side and metadata: the half that the metadata names. */
    @Override
    public IIcon getIcon(int side, int meta) {
        // Bit 8 set means the upper half.
        return this.getIcon((meta & 8) != 0, meta);
    }

    @Override
    public void registerBlockIcons(IIconRegister register) {
        // Eight kinds, one per value of the three kind bits, each with a bottom and a top texture.
        for (int kind = 0; kind < this.lowerIcons.length; ++kind) {
            this.lowerIcons[kind] = register.getResource(this.getTextureName() + "_" + kind + "_bottom");
            this.upperIcons[kind] = register.getResource(this.getTextureName() + "_" + kind + "_top");
        }
        this.icons[0] = register.getResource(this.getTextureName() + "_0_front");
        this.icons[1] = register.getResource(this.getTextureName() + "_0_back");
    }

    /**
     * Places both halves of the plant of this kind, the lower one at the position.
     */
    public void placeBlock(World world, int x, int y, int z, int kind, int flags) {
        world.setBlock(x, y, z, this, kind, flags);
        // The upper half carries the same kind with bit 8 set, so kind 3 gives 11.
        world.setBlock(x, y + 1, z, this, 8 | kind, flags);
    }

    @Override
    public boolean canBlockStay(World world, int x, int y, int z) {
        // When this block is not yet at the position, only the base rule applies.
        if (world.getBlock(x, y, z) != this) {
            return super.canBlockStay(world, x, y, z);
        }
        // An upper half needs the plant below; a lower half needs its upper half above and the
        // base rule.
        return (world.getBlockMetadata(x, y, z) & 8) != 0
                ? world.getBlock(x, y - 1, z) == this
                : world.getBlock(x, y + 1, z) == this && super.canBlockStay(world, x, y, z);
    }
}
