package unnamed;

/**
 * The structure and carver generators that handlers may replace.
 */
public enum FeatureType {
    CAVE, MINESHAFT, NETHER_BRIDGE, NETHER_CAVE, RAVINE, SCATTERED_FEATURE, STRONGHOLD, VILLAGE
}
