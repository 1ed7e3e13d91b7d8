package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The key=value settings read at start, one map per kind (the file's name).
 */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    private final Map<String, HashMap<String, String>> configs = new HashMap<>();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String type, HashMap<String, String> config) {
        // A second put for the same kind replaces the earlier map. The map is stored as passed,
        // not copied.
        this.configs.put(type, config);
    }
}
