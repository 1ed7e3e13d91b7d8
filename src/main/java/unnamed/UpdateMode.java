package unnamed;

/**
 * How often AreaEffectManager recounts its active zones.
 */
public enum UpdateMode {
    /** No recount: the interval is never reached in practice. */
    OFF(Integer.MAX_VALUE);

    /**
     * The interval is in milliseconds. OFF's Integer.MAX_VALUE is about 24.8 days.
     */
    private final int interval;

    UpdateMode(int interval) {
        this.interval = interval;
    }

    /** The least time between two recounts, in milliseconds. */
    public int getInterval() {
        return this.interval;
    }
}
