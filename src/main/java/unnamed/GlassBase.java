package unnamed;

/**
 * See-through block; unless told otherwise, faces between two blocks of the same kind are not
 * drawn.
 */
public class GlassBase extends Block2 {

    private final boolean drawSameNeighbours;
    private final String iconName;

    public GlassBase(String iconName, Material material, boolean drawSameNeighbours) {
        super(material);
        this.drawSameNeighbours = drawSameNeighbours;
        this.iconName = iconName;
    }

    @Override
    public boolean isOpaqueCube() {
        // Not opaque, so neighbouring blocks still draw the faces that touch it.
        return false;
    }

    @Override
    public boolean shouldSideRender(IBlockAccess access, int x, int y, int z, int side) {
        // The face is hidden when the block at the given coordinates is this same block, unless
        // drawSameNeighbours is set; every other case falls back to Block2.
        if (!this.drawSameNeighbours && access.getBlockState(x, y, z) == this) {
            return false;
        }
        return super.shouldSideRender(access, x, y, z, side);
    }

    /** Whether the glass is tinted see-through; only stained glass is. */
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public void registerBlockIcons(IIconRegister register) {
        this.blockIcon = register.getResource(this.iconName);
    }
}
