/*
 * Key-value store backed by a map that subclasses choose by overriding createMap. Storing a key
 * that already exists replaces its value and writes a debug log line.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MapRegistry implements KeyValueStore {

    public static Logger LOGGER = LogManager.getLogger();
    /**
     * createMap runs while this superclass initialises, before any subclass field initialisers or
     * constructor body. An override therefore must not rely on subclass fields.
     */
    public Map map = createMap();

    public Map createMap() {
        return Maps.newHashMap();
    }

    @Override
    public Object lookup(Object key) {
        return this.map.get(key);
    }

    @Override
    public void store(Object key, Object value) {
        if (this.map.containsKey(key)) {
            LOGGER.debug("Adding duplicate key \'" + key + "\' to registry");
        }
        this.map.put(key, value);
    }

    public Set getKeys() {
        // Read-only view of the live key set; it still shows keys stored later.
        return Collections.unmodifiableSet(this.map.keySet());
    }

    public boolean containsKey(Object key) {
        return this.map.containsKey(key);
    }
}
