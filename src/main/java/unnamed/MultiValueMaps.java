/*
 * Helpers for maps from a key to a list of values, creating the list on first add, plus two small
 * HashMap builders.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nonnull;

public class MultiValueMaps {
    public static <T, V> boolean removeValue(@Nonnull Map<T, List<V>> map, T key, V val) {
        List<V> list = map.get(key);
        if(list != null) {
            // Removes only the first equal element and keeps the list in the map even when it
            // becomes empty.
            return list.remove(val);
        }
        return false;
    }
    public static <T, V> void addValue(@Nonnull Map<T, List<V>> map, T key, V val) {
        List<V> list = map.get(key);
        if(list != null) {
            list.add(val);
        }else{
            List<V> values = new ArrayList<>();
            values.add(val);
            map.put(key, values);
        }
    }
    /**
     * An empty vararg still maps a new key to an empty list.
     */
    public <T, V> void addAllValues(@Nonnull Map<T, List<V>> map, T key, V... vararg) {
        List<V> list = map.get(key);
        if(list != null) {
            list.addAll(Arrays.asList(vararg));
        }else{
            map.put(key, new ArrayList<>(Arrays.asList(vararg)));
        }
    }

    /**
     * Returns null both when the key is absent and when nothing matches.
     */
    public static <T, V> V findValue(@Nonnull Map<T, List<V>> map, T key, Predicate<V> filter) {
        List<V> list = map.get(key);
        return list == null ? null : MapUtil2.find(list, filter);
    }

    @Nonnull
    public <K, V> Map<K, V> singletonMap(K k, V v) {
        HashMap<K, V> map = new HashMap<>();
        map.put(k, v);
        return map;
    }

    @Nonnull
    public <K, V> Map<K, V> mapOf(@Nonnull Class<K> keyType, @Nonnull Class<V> valueType, @Nonnull Object... objects) {
        // An odd count leaves a key without a value; the message lists every argument.
        if(objects.length%2 != 0) {
            throw new IllegalArgumentException(Arrays.toString(objects));
        }
        Map<K, V> map = new HashMap<>();
        for(int i = 0; i < objects.length; i+=2) {
            Object key = objects[i];
            Object value = objects[i + 1];
            // Classes must match exactly, so an Integer value for Number.class is rejected, and a
            // null key or value throws NullPointerException here.
            if(key.getClass() != keyType || value.getClass() != valueType) {
                throw new IllegalArgumentException();
            }
            map.put(keyType.cast(key), valueType.cast(value));
        }
        return map;
    }
}
