package unnamed;

/**
 * The phases of starting the mods, in order.
 */
public enum LoadPhase {
    /**
     * Declared in run order, so ordinal order follows the phases.
     */
    PRE_INIT,
    INIT,
    POST_INIT
}
