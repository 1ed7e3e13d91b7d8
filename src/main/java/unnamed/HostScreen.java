package unnamed;

/**
 * A screen that opens child screens and is shown again when one of them closes.
 */
public interface HostScreen {
    /**
     * Called with the closing child, so the host can show itself again.
     */
    void closeChildScreen(Screen child);
}
