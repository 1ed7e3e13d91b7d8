package unnamed;

/**
 * The plain dispense: one item of the stack is thrown out of the dispenser's front, with a click
 * and a puff of smoke. Kinds with their own behaviour override dispenseStack and playSound.
 */
public class DefaultDispenseBehavior implements DispenseBehavior {

    @Override
    public ItemStack dispense(BlockSource source, ItemStack stack) {
        // The item leaves first, then the click and the smoke; the stack returned is what stays
        // behind.
        ItemStack left = this.dispenseStack(source, stack);
        this.playSound(source);
        this.spawnDispenseParticles(source, DispenserRegistry.getFacingAxis(source.getFacing()));
        return left;
    }

    /** Throws one item out of the front, a little up and with some random spread. */
    public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
        Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());
        Vec3 pos = DispenserRegistry.getPosition(source);
        ItemStack one = stack.splitStack(1);
        World world = source.getWorld();
        // Sideways throws start a little lower, so the item clears the block's edge.
        double y = pos.yPos - (axis.getFrontOffsetY() == 0 ? 0.15625D : 0.125D);
        EntityItem item = new EntityItem(world, pos.xPos, y, pos.zPos, one);
        // Forward speed lies between 0.2 and 0.3; each spread term has a standard deviation of
        // 0.045 (0.0075 × 6).
        double speed = world.rand.nextDouble() * 0.1D + 0.2D;
        item.motionX = axis.getFrontOffsetX() * speed + world.rand.nextGaussian() * 0.0075D * 6.0D;
        item.motionY = 0.2D + world.rand.nextGaussian() * 0.0075D * 6.0D;
        item.motionZ = axis.getFrontOffsetZ() * speed + world.rand.nextGaussian() * 0.0075D * 6.0D;
        world.spawnEntityInWorld(item);
        return stack;
    }

    /** The dispenser's click (world event 1000). */
    public void playSound(BlockSource source) {
        source.getWorld().playEvent(1000, source.getBlockX(), source.getBlockY(), source.getBlockZ(), 0);
    }

    /** The smoke at the front (world event 2000, with the side as data). */
    public void spawnDispenseParticles(BlockSource source, Axis facing) {
        // The data packs the x and z offsets into 0..8. Facing east (x 1, z 0) gives 1 + 1 + (0 +
        // 1) × 3 = 5.
        source.getWorld().playEvent(2000, source.getBlockX(), source.getBlockY(), source.getBlockZ(), facing.getFrontOffsetX() + 1 + (facing.getFrontOffsetZ() + 1) * 3);
    }
}
