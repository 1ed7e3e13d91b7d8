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
        // Only a source block (level 0) can be targeted, and only when the check asks to hit
        // liquids.
        return hitLiquid && meta == 0;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        // No collision box, so entities move through the liquid.
        return null;
    }

    @Override
    public int getRenderType() {
        return 4;
    }

    @Override
    public int getRenderPass() {
        // Water draws in pass 1, every other material in pass 0.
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
        // Water updates every 5 ticks, any other material every 30.
        return this.material == Material.water ? 5 : 30;
    }

    /**
     * Height of the liquid surface in a block of this level, as a fraction of the block.
     */
    public static float getLiquidHeightPercent(int meta) {
        // Levels 8 and up are treated as level 0.
        if (meta >= 8) {
            meta = 0;
        }
        // Level 0 gives 1/9 (about 0.11) and level 7 gives 8/9; the value grows with the level.
        return (meta + 1) / 9.0F;
    }

    public boolean isLiquid() {
        return true;
    }

    /**
     * The level of the liquid at the position, or -1 where there is no liquid of this kind.
     */
    public int getFlowLevel(World world, int x, int y, int z) {
        // Compares by material, so any block of the same material counts, not just this block.
        return world.getBlockState(x, y, z).getMaterial() == this.material ? world.getBlockMetadata(x, y, z) : -1;
    }

    /**
     * The hiss and smoke where lava meets water.
     */
    public void triggerMixEffects(World world, int x, int y, int z) {
        // Pitch varies randomly between 1.8 and 3.4.
        world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "random.fizz", 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
        for (int i = 0; i < 8; ++i) {
            // Eight puffs at random spots across the block, 1.2 above its base.
            world.spawnParticle("largesmoke", x + Math.random(), y + 1.2D, z + Math.random(), 0.0D, 0.0D, 0.0D);
        }
    }
}
