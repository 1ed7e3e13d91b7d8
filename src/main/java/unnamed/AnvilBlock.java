package unnamed;

/**
 * Names of the anvil's variants, one for each level of wear.
 */
public class AnvilBlock {
    /**
     * The index is the wear level: 0 intact, 2 most worn.
     */
    public static final String[] variantNames = new String[] {"intact", "slightly_damaged", "very_damaged"};
}
