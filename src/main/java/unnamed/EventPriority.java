package unnamed;

/**
 * Order in which the handlers of one event run, highest first.
 */
public enum EventPriority {
    /**
     * Declaration order is run order, so reordering constants reorders handlers.
     */
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
