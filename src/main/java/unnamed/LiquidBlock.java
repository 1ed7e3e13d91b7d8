package unnamed;

/**
 * Base of water and lava: not solid, not collidable, drawn in the translucent pass and drops
 * nothing. The metadata is the level, 0 for a source.
 */
public class LiquidBlock extends Block2 {

    public LiquidBlock(Material material) {
        super(material);
        this.setTickRandomly(true);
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
    public boolean canCollideCheck(int meta, boolean hitLiquid) {
        return hitLiquid && meta == 0;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public int getRenderType() {
        return 4;
    }

    @Override
    public int getRenderPass() {
        return this.material == Material.water ? 1 : 0;
    }

    @Override
    public Item getItemDrop(int meta, java.util.Random random, int fortune) {
        return null;
    }

    @Override
    public int getQuantityDropped(java.util.Random random) {
        return 0;
    }

    @Override
    public int getTickRate() {
        return this.material == Material.water ? 5 : 30;
    }

    /**
     * Height of the liquid surface in a block of this level, as a fraction of the block.
     */
    public static float getLiquidHeightPercent(int meta) {
        if (meta >= 8) {
            meta = 0;
        }
        return (meta + 1) / 9.0F;
    }
}
