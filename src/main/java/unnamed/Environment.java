/*
 * Single shared lookup over JVM system properties and process environment variables; both getters
 * return the caller's default when the key is absent.
 */
package unnamed;

import java.util.Map;
import java.util.Properties;

public class Environment {
    private static final Environment instance = new Environment();
    private final Properties properties = System.getProperties();
    private final Map<String, String> env = System.getenv();

    public String getProperty(String key, String def) {
        return properties.getProperty(key, def);
    }

    public String getEnv(String key, String def) {
        return env.getOrDefault(key, def);
    }

    public static Environment getInstance() {
        return instance;
    }
}
