/*
 * Stores values under keys and returns the value kept for a key.
 */
package unnamed;

public interface KeyValueStore {
    Object lookup(Object key);

    void store(Object key, Object value);
}
