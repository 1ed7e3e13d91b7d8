package unnamed;

/**
 * Told after each change of a scoreboard model so that a view showing it can refresh.
 */
public interface ViewUpdater {
    /**
     * This is called once per model change and does not say what changed.
     */
    void refresh();
}
