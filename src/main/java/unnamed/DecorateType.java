package unnamed;

/**
 * The biome decoration steps of a chunk that handlers may turn off.
 */
public enum DecorateType {
    /**
     * SAND and SAND_PASS2 are separate constants, so each step is turned off on its own.
     */
    BIG_SHROOM, CACTUS, CLAY, DEAD_BUSH, FLOWERS, GRASS, LAKE, LILYPAD, PUMPKIN, REED, SAND, SAND_PASS2, SHROOM, TREE
}
