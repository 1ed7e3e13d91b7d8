package unnamed;

/**
 * An action registered under an id in ActionRegistry; run when the id is dispatched, with the
 * number of the source that dispatched it (0 for the registry's own trigger).
 */
public interface ActionEntry {
    /**
     * The source tells which caller dispatched the id.
     */
    void run(int source);
}
