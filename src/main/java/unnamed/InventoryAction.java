package unnamed;

/**
 * An action run on a person (Context2): it builds its state from the data it is given, and
 * reacts when it is entered and when the player acts.
 */
public abstract class InventoryAction {

    protected final Context2 inventory;

    public InventoryAction(Context2 inventory) {
        this.inventory = inventory;
    }

    /**
     * Derives the action's starting state from the data given.
     */
    public abstract DataComponent createState(DataComponent data);

    public abstract void onEnter(DataComponent component);

    /**
     * Called on each act of the player while the action runs.
     */
    public abstract void onEvent(PlayerEntity2 event);
}
