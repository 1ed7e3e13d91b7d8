package unnamed;

/**
 * The dialogs a player has seen, by id.
 */
public interface DialogStore {
    /**
     * True when the player has seen the dialog with this id.
     */
    boolean hasDialog(int id);

    void addDialog(int id);

    void removeDialog(int id);
}
