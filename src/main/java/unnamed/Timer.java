package unnamed;

/**
 * Times saved per storage key, such as when a player last received something from a giver.
 */
public interface Timer {
    long getTime(StorageKey key);

    void setTime(StorageKey key, long time);

    /**
     * Tells a key with a saved time apart from one without.
     */
    boolean hasTime(StorageKey key);

    StorageKey[] getAllEntries();
}
