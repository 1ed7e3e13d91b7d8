package unnamed;

/**
 * The armor stand block: a tile entity block drawn by its own renderer, whose render id it keeps.
 */
public class BlockArmorStand extends Block2 {
    /** The render id the armor stand renderer was registered under. */
    public int renderer = -1;

    public BlockArmorStand(Material material) {
        super(material);
        // Set together with createTileEntity below, as this block carries a tile entity.
        this.isBlockContainer = true;
    }

    @Override
    public int getRenderType() {
        // Stays -1 until the renderer's id is stored.
        return this.renderer;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new TileEntityArmorStand();
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }
}
