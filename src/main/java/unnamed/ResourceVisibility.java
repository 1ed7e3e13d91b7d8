package unnamed;

/**
 * Which resources a resource loader hands out: VISIBLE_ONLY keeps to the resources that are shown.
 * Only the kind that callers name is here.
 */
public enum ResourceVisibility {
    /**
     * This is the only constant, so every value in use is VISIBLE_ONLY.
     */
    VISIBLE_ONLY
}
