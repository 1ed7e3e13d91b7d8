package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Display names given in code to blocks and items, shown in place of the translated name.
 */
public class DisplayNames {
    private static final Map<Object, String> NAMES = new HashMap<>();

    /** Gives the block or item the display name. */
    public static void addName(Object target, String name) {
        // Naming a target again replaces its old name; names are never removed.
        NAMES.put(target, name);
    }

    /** The display name given to the block or item, or null. */
    public static String get(Object target) {
        return NAMES.get(target);
    }
}
