package unnamed;

/**
 * How much detail the client draws.
 */
public enum DetailLevel {
    /**
     * The only level, so code comparing levels always sees this one.
     */
    DEFAULT
}
