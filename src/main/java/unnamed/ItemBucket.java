package unnamed;

/**
 * A bucket holding a liquid (water or lava), which it can pour out into the world.
 */
public class ItemBucket extends Item {

    /** The liquid block it pours. */
    public final Block2 liquid;

    public ItemBucket(Block2 liquid) {
        this.liquid = liquid;
    }

    /**
     * Pours the liquid at x, y, z when that block is air or not solid; false when the block is
     * solid. Water poured in the Nether (dimension -1) hisses away instead.
     */
    public boolean tryPlaceContainedLiquid(World world, int x, int y, int z) {
        // With no liquid, nothing is poured.
        if (this.liquid == null) {
            return false;
        }
        Material material = world.getBlock(x, y, z).getMaterial();
        boolean replaceable = !material.isSolid();
        // Air and any non-solid block are overwritten; only a solid, non-air block refuses.
        if (!world.isAirBlock(x, y, z) && !replaceable) {
            return false;
        }
        // Still returns true, so the water counts as poured.
        if (world.provider.dimensionId == -1 && this.liquid == Blocks.FLOWING_WATER) {
            world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "random.fizz", 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
            for (int i = 0; i < 8; ++i) {
                world.spawnParticle("largesmoke", x + Math.random(), y + Math.random(), z + Math.random(), 0.0D, 0.0D, 0.0D);
            }
        } else {
            world.setBlock(x, y, z, this.liquid);
        }
        return true;
    }
}
