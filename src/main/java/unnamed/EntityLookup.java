package unnamed;

/**
 * Finds loaded entities by their network id.
 */
public class EntityLookup {
    public static Entity findById(int id, World world) {
        // Linear scan; returns the first match, or null if none matches.
        for (Object o : world.getLoadedEntityList()) {
            Entity entity = (Entity) o;
            if (entity.getEntityId() == id) {
                return entity;
            }
        }
        return null;
    }
}
