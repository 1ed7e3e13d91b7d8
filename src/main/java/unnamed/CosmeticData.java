package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The cosmetic parts that a horse model shows, by part name, and the length of its tail.
 */
public class CosmeticData {
    private final Map<String, HorseData> parts = new HashMap<>();
    /** Number of tail segments drawn, 0 for none. */
    public int textureWidth;

    /** The settings of the named part, or null when the model does not show it. */
    public HorseData getPart(String name) {
        return this.parts.get(name);
    }
}
