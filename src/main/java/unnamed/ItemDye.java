package unnamed;

/**
 * The dye items; white dye (bone meal) makes a plant grow.
 */
public class ItemDye {

    /**
     * Bone meal on the block at x, y, z: a plant that can still grow is helped along (on the
     * server, as chance allows) and one bone meal is used up. False when the block is no plant
     * that can grow.
     */
    public static boolean applyBonemeal(ItemStack stack, World world, int x, int y, int z) {
        Block2 block = world.getBlock(x, y, z);
        if (block instanceof IPlantable) {
            IPlantable plant = (IPlantable) block;
            // Both sides ask canGrow, so the client also reports success. Only the server rolls
            // the growth and uses up the bone meal.
            if (plant.canGrow(world, x, y, z, world.isRemote)) {
                if (!world.isRemote) {
                    if (plant.canFertilize(world, world.rand, x, y, z)) {
                        plant.grow(world, world.rand, x, y, z);
                    }
                    // The bone meal is used even when the canFertilize roll fails.
                    --stack.stackSize;
                }
                return true;
            }
        }
        return false;
    }
}
