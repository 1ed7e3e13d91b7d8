package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * Entity classes by numeric id. Global ids are shared by everything and fit a byte on the
 * wire; a mod's own ids count within that mod.
 */
public class EntityRegistry {
    /**
     * Highest global id, so that every global id fits the one byte it is sent in.
     */
    private static final int MAX_GLOBAL_ID = 255;

    /**
     * Two-way map, so that getEntityTypeId can go from class to id.
     */
    private static final BiMap<Integer, Class<? extends Entity>> globalIds = HashBiMap.create();
    private static final Map<String, BiMap<Integer, Class<? extends Entity>>> modIds = new HashMap<>();
    private static final Map<Class<?>, Registration> registrations = new HashMap<>();
    /** Each registered entity class with the name it was registered under. */
    public static final Map<Class<?>, String> classToName = new HashMap<>();
    private static final EntityRegistry INSTANCE = new EntityRegistry();

    public static void register(Class<? extends Entity> entityClass, String name, int id) {
        // forcePut replaces any class already at this id and moves this class off any id it held
        // before, so each id and each class appear once.
        globalIds.forcePut(id, entityClass);
        classToName.put(entityClass, name);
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
        // Each mod has its own id map, so two mods may use the same id. Within one mod, forcePut
        // drops the earlier holder of the id.
        modIds.computeIfAbsent(modId, k -> HashBiMap.create()).forcePut(id, entityClass);
        classToName.put(entityClass, name);
        // Registering the same class again replaces its earlier registration.
        registrations.put(entityClass, new Registration(entityClass, name, id, modId, trackingRange, updateFrequency, sendsVelocityUpdates));
    }

    public static EntityRegistry instance() {
        return INSTANCE;
    }

    /**
     * The mod registration of the entity class; with keepLooking the superclasses are searched
     * too, nearest first. Null when none is found.
     */
    public Registration lookup(Class<?> type, boolean keepLooking) {
        // Without keepLooking the loop runs once, for the class itself.
        for (Class<?> c = type; c != null; c = keepLooking ? c.getSuperclass() : null) {
            Registration registration = registrations.get(c);
            if (registration != null) {
                return registration;
            }
        }
        return null;
    }

    /**
     * How a mod registered one of its entity classes: its id within the mod and how a server sends
     * it to the players.
     */
    public static class Registration {
        public final Class<? extends Entity> entityClass;
        public final String name;
        public final int id;
        public final String modId;
        public final int trackingRange;
        public final int updateFrequency;
        public final boolean sendsVelocityUpdates;
        /** Set when the mod spawns the entity on the players' side by its own message. */
        public boolean customSpawning;

        Registration(Class<? extends Entity> entityClass, String name, int id, String modId, int trackingRange,
                     int updateFrequency, boolean sendsVelocityUpdates) {
            this.entityClass = entityClass;
            this.name = name;
            this.id = id;
            this.modId = modId;
            this.trackingRange = trackingRange;
            this.updateFrequency = updateFrequency;
            this.sendsVelocityUpdates = sendsVelocityUpdates;
        }

        /** True when the class also has a global id, so the game's own spawn packets carry it. */
        public boolean usesVanillaSpawning() {
            return globalIds.containsValue(this.entityClass);
        }

        public boolean hasCustomSpawning() {
            return this.customSpawning;
        }

        /** The container of the mod that registered the class, or null when it is not loaded. */
        public ModContainer getContainer() {
            // Matched by mod id among the active mods; the first match wins.
            for (ModContainer container : Loader.instance().getActiveModList()) {
                if (this.modId.equals(container.getModId())) {
                    return container;
                }
            }
            return null;
        }
    }

    /** The lowest global id that nothing holds yet. */
    public static int findGlobalUniqueEntityId() {
        // At most 256 checks. When ids 0 to 255 are all held, this throws.
        for (int id = 0; id <= MAX_GLOBAL_ID; id++) {
            if (!globalIds.containsKey(id)) {
                return id;
            }
        }
        throw new IllegalStateException("No free global entity id");
    }

    /**
     * Does not reserve the id, so two calls before a register return the same id.
     */
    public static int nextId() {
        return findGlobalUniqueEntityId();
    }

    public static int nextEntityId() {
        return findGlobalUniqueEntityId();
    }

    /** The class registered under the global id, or null when none is. */
    public static Class<? extends Entity> getEntityClass(int id) {
        return globalIds.get(id);
    }

    /** The global id of the entity's class, or -1 when it has none. */
    public static int getEntityTypeId(Entity entity) {
        // Looks up the exact runtime class, so a subclass of a registered class gets -1.
        Integer id = globalIds.inverse().get(entity.getClass());
        return id == null ? -1 : id;
    }
}
