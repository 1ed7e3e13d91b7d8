package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The item givers known in the world, by their key, so that each player's ItemGiverStore can list
 * the givers it keeps times for.
 */
public class StorageRegistry {
    public static final StorageRegistry instance = new StorageRegistry();

    /**
     * Each key holds one giver. A HashMap does not keep registration order.
     */
    public final Map<Integer, StorageState> states = new HashMap<>();

    /** Adds the giver under its key, replacing the one that had the key before. */
    public void register(StorageState state) {
        this.states.put(state.key, state);
    }
}
