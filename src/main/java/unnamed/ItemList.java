package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The stats registered as general stats of the player, in registration order.
 */
public class ItemList {

    public static final List<Stat> registeredStats = new ArrayList<>();
}
