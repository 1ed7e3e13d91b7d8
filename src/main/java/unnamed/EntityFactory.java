package unnamed;

/**
 * Makes an entity of the kind with a global id (as EntityRegistry registers them), for a spawn
 * egg or a dispenser.
 */
public class EntityFactory {

    /**
     * A new entity of the kind with this id at x, y, z, facing a random way, added to the world;
     * null when no kind has the id or it cannot be made.
     */
    public static Entity createEntity(World world, int id, double x, double y, double z) {
        Entity entity = newEntity(world, id);
        if (entity == null) {
            return null;
        }
        // The yaw is random, wrapped by MathHelper, and the pitch is 0.
        entity.setLocationAndAngles(x, y, z, MathHelper.wrapAngle(world.rand.nextFloat() * 360.0F), 0.0F);
        world.spawnEntityInWorld(entity);
        return entity;
    }

    /** A new entity of the kind with this id for the world, not yet in it; null as above. */
    public static Entity newEntity(World world, int id) {
        Class<? extends Entity> type = EntityRegistry.getEntityClass(id);
        if (type == null) {
            return null;
        }
        try {
            // Needs a public constructor taking only a World. A kind without one, or one whose
            // constructor throws, gives null.
            return type.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
