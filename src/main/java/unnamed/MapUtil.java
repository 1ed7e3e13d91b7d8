package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Helpers for maps: finding the key of a value, and saving integer-keyed maps as lists of
 * key/value compounds ("Slot" and "Value").
 */
public class MapUtil {

    /** The key of the first entry holding the value, or null when none does. */
    public static <K, V> K keyOf(Map<K, V> map, V value) {
        // A linear scan; with several keys holding the value, which one comes first follows the
        // map's iteration order.
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (Objects.equals(entry.getValue(), value)) {
                return entry.getKey();
            }
        }
        // Null here is also what a match on a null key returns, so the two cannot be told apart.
        return null;
    }

    /** Reads a list of integer values by key. */
    public static HashMap<Integer, Integer> convertChains(NBTTagList list) {
        HashMap<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < list.tagCount(); ++i) {
            DataComponent entry = list.getCompoundTagAt(i);
            // When two entries share a Slot, the later one in the list wins.
            map.put(entry.getInteger("Slot"), entry.getInteger("Value"));
        }
        return map;
    }

    /** Writes integer values by key as a list. */
    public static NBTTagList convertChains(Map<Integer, Integer> map) {
        NBTTagList list = new NBTTagList();
        // The list order follows the map's iteration order, not the key order.
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            DataComponent tag = new DataComponent();
            tag.setInteger("Slot", entry.getKey());
            tag.setInteger("Value", entry.getValue());
            list.appendTag(tag);
        }
        return list;
    }

    /** Reads a list of times (long values) by key. */
    public static HashMap<Integer, Long> convertTimes(NBTTagList list) {
        HashMap<Integer, Long> map = new HashMap<>();
        for (int i = 0; i < list.tagCount(); ++i) {
            DataComponent entry = list.getCompoundTagAt(i);
            // Same layout as convertChains, but Value is read as a long.
            map.put(entry.getInteger("Slot"), entry.getLong("Value"));
        }
        return map;
    }

    /** Writes times (long values) by key as a list. */
    public static NBTTagList convertTimes(Map<Integer, Long> map) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Integer, Long> entry : map.entrySet()) {
            DataComponent tag = new DataComponent();
            tag.setInteger("Slot", entry.getKey());
            tag.setLong("Value", entry.getValue());
            list.appendTag(tag);
        }
        return list;
    }
}
