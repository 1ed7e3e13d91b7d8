package unnamed;

/**
 * A PDA tab that takes the data the server sends for it.
 */
public interface DataReceiver {
    /**
     * Called with the data the server sent for this tab.
     */
    void onDataReceived(DataComponent data);
}
