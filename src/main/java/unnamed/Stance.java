package unnamed;

/**
 * How a character stands while it has nothing to do.
 */
public enum Stance {
    /**
     * Standing is the only value, so a Stance is either Standing or null.
     */
    Standing
}
