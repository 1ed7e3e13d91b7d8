package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The stats registered as general stats of the player, in registration order.
 */
public class ItemList {

    /**
     * Mutable and shared. getStat does not read it; it looks up Stat.registry.
     */
    public static final List<Stat> registeredStats = new ArrayList<>();

    /** The stat registered under the id, or null. */
    public static Stat getStat(String statId) {
        return Stat.registry.get(statId);
    }
}
