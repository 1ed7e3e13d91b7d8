package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The dimensions by id: 0 the overworld, -1 the nether, 1 the end. Each lookup makes a new
 * provider, since a provider belongs to one world.
 */
public class DimensionRegistry {
    private static final Map<Integer, Supplier<Dimension>> providers = new HashMap<>();

    static {
        register(0, OverworldProvider::new);
        register(-1, NetherDimension::new);
        register(1, EndDimension::new);
    }

    public static void register(int id, Supplier<Dimension> provider) {
        // Registering an id again replaces the earlier supplier.
        providers.put(id, provider);
    }

    public static Dimension get(int id) {
        Supplier<Dimension> provider = providers.get(id);
        if (provider == null) {
            // Unknown ids fail at once instead of giving null.
            throw new IllegalArgumentException("No dimension with id " + id);
        }
        Dimension dimension = provider.get();
        // Each new provider gets its id set here, so a supplier need not know it.
        dimension.setDimensionId(id);
        return dimension;
    }
}
