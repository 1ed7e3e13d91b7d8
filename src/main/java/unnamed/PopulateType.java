package unnamed;

/**
 * The population steps of a chunk that handlers may turn off.
 */
public enum PopulateType {
    ANIMALS, DUNGEON, FIRE, GLOWSTONE, ICE, LAKE, LAVA, NETHER_LAVA
}
