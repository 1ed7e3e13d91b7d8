package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The perk items of the game, whose sizes, weights and book settings the server's book config
 * updates by name.
 */
public class PerkRegistry {
    /**
     * A shared, mutable list that starts empty. Other classes fill it and look perks up in it.
     */
    public static final List<PerkItem> perks = new ArrayList<>();
}
