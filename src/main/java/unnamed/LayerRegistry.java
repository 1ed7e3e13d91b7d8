package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The overlay layers each player wears over the body, by the player's key and the layer's number.
 */
public final class LayerRegistry {
    /**
     * Public and mutable: callers add and read entries directly.
     */
    public static final Map<String, Map<Integer, TexturedLayer>> layers = new HashMap<>();

    private LayerRegistry() {
    }
}
