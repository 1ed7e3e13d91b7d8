/*
 * Holds a mutable map of config keys to values; getValues returns the live map itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ConfigValues {
    private final Map<String, Object> values;

    public ConfigValues() {
        this.values = new HashMap<>();
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
