package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Entity classes by numeric id. Global ids are shared by everything and fit a byte on the
 * wire; a mod's own ids count within that mod.
 */
public class EntityRegistry {
    private static final int MAX_GLOBAL_ID = 255;

    private static final BiMap<Integer, Class<? extends Entity>> globalIds = HashBiMap.create();
    private static final Map<String, BiMap<Integer, Class<? extends Entity>>> modIds = new HashMap<>();

    public static void register(Class<? extends Entity> entityClass, String name, int id) {
        globalIds.forcePut(id, entityClass);
    }

    /** The two colours are those of the entity's spawn egg. */
    public static void register(Class<? extends Entity> entityClass, String name, int id, int primaryColor, int secondaryColor) {
        register(entityClass, name, id);
    }

    public static void registerGlobalEntityId(Class<? extends Entity> entityClass, String name, int id, int primaryColor, int secondaryColor) {
        register(entityClass, name, id);
    }

    /**
     * The tracking range, update frequency and velocity flag are what a server uses to send the
     * entity; the client keeps only the id within the mod.
     */
    public static void registerModEntity(Class<? extends Entity> entityClass, String name, int id, String modId,
                                         int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        modIds.computeIfAbsent(modId, k -> HashBiMap.create()).forcePut(id, entityClass);
    }

    /** The lowest global id that nothing holds yet. */
    public static int findGlobalUniqueEntityId() {
        for (int id = 0; id <= MAX_GLOBAL_ID; id++) {
            if (!globalIds.containsKey(id)) {
                return id;
            }
        }
        throw new IllegalStateException("No free global entity id");
    }

    public static int nextId() {
        return findGlobalUniqueEntityId();
    }

    public static int nextEntityId() {
        return findGlobalUniqueEntityId();
    }

    /** The global id of the entity's class, or -1 when it has none. */
    public static int getEntityTypeId(Entity entity) {
        Integer id = globalIds.inverse().get(entity.getClass());
        return id == null ? -1 : id;
    }
}
