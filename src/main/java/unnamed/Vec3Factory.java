package unnamed;

/**
 * Makes the script-side views of game objects: item stacks (ItemStack2) and block positions
 * (Vector3). Entities, damage sources and points (as entity views) have no script view on the
 * client: wrapping one fails.
 */
public class Vec3Factory {
    /**
     * A single shared instance, built when the class loads.
     */
    private static final Vec3Factory INSTANCE = new Vec3Factory();

    public static Vec3Factory getInstance() {
        return INSTANCE;
    }

    /** A view of the stack itself, not of a copy. */
    public ItemStack2 create(ItemStack stack) {
        return new ItemStack2(stack);
    }

    public ItemStack2 wrap(ItemStack stack) {
        return this.create(stack);
    }

    public Vector3 create(BlockPos2 pos) {
        // A BlockPos3 is used as it is; any other BlockPos2 is converted first.
        return new WrappedVector3(pos instanceof BlockPos3 ? (BlockPos3) pos : new BlockPos3(pos));
    }

    public Vector3 create(int x, int y, int z) {
        return new WrappedVector3(new BlockPos3(x, y, z));
    }

    /** The block position that holds the point. */
    public Vector3 create(double x, double y, double z) {
        return new WrappedVector3(new BlockPos3(x, y, z));
    }

    /** A point as an entity view, as block bounds are handed out; none on the client either. */
    public Entity3 create(Vec3 point) {
        // Always throws, like both wraps below. Client code must not ask for these views.
        throw new UnsupportedOperationException("No script view of points on the client: " + point);
    }

    public Entity3 wrap(Entity entity) {
        throw new UnsupportedOperationException("No script view of entities on the client: " + entity);
    }

    public NamedTypeApi wrap(DamageSource source) {
        throw new UnsupportedOperationException("No script view of damage sources on the client: " + source);
    }
}
