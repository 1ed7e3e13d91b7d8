package unnamed;

/**
 * Dispenses an item as a projectile shot out of the front: the kind makes the projectile, which
 * flies slightly upward at the kind's speed and spread.
 */
public abstract class ProjectileDispenseBehavior extends DefaultDispenseBehavior {

    public abstract Projectile createProjectile(World world, Vec3 pos);

    @Override
    public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        Vec3 pos = DispenserRegistry.getPosition(source);
        Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());
        Projectile projectile = this.createProjectile(world, pos);
        // Adding 0.1 to y tilts the shot slightly upward.
        projectile.setThrowableHeading(axis.getFrontOffsetX(), axis.getFrontOffsetY() + 0.1F, axis.getFrontOffsetZ(), this.getProjectileVelocity(), this.getProjectileInaccuracy());
        world.spawnEntityInWorld((Entity) projectile);
        // Takes one item off; the stack returned holds the rest.
        stack.splitStack(1);
        return stack;
    }

    /** The launch sound (world event 1002). */
    @Override
    public void playSound(BlockSource source) {
        source.getWorld().playEvent(1002, source.getBlockX(), source.getBlockY(), source.getBlockZ(), 0);
    }

    /**
     * These defaults apply unless a kind overrides them.
     */
    public float getProjectileInaccuracy() {
        return 6.0F;
    }

    public float getProjectileVelocity() {
        return 1.1F;
    }
}
