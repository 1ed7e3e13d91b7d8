package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The numeric ids of the entity kinds, and for each id the stat that counts kills of that kind.
 */
public class EntityIds {

    /** An id's entry: the entity kind and the kill statistic the player counts for it. */
    public static class Entry {
        public final int id;
        public final Class<? extends Entity> type;
        public final StatBase statistic;

        public Entry(int id, Class<? extends Entity> type, String name) {
            this.id = id;
            this.type = type;
            this.statistic = new StatBase("stat.killEntity." + name);
        }
    }

    /** Every registered entry, by id. */
    public static final Map<Integer, Entry> entries = new HashMap<>();

    /** Gives the kind with this global id a kill statistic. */
    public static void register(Class<? extends Entity> type, String name, int id) {
        // Registering an id a second time replaces the earlier entry and its statistic.
        entries.put(id, new Entry(id, type, name));
    }

    /** The global id of the entity's kind (EntityRegistry), 0 when its kind has none. */
    public static int getEntityId(Entity entity) {
        // A null entity and a negative registry id both come out as 0, so callers never get a
        // negative id.
        int id = entity == null ? -1 : EntityRegistry.getEntityTypeId(entity);
        return id < 0 ? 0 : id;
    }
}
