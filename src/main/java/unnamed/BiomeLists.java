package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Biomes added to or taken out of the ones that strongholds may be placed in; both start empty,
 * so only the base height decides.
 */
public class BiomeLists {
    /** Biomes that strongholds may use even when their base height would rule them out. */
    public static final List<Biome> included = new ArrayList<>();
    /** Biomes that strongholds never use. */
    public static final List<Biome> excluded = new ArrayList<>();
}
