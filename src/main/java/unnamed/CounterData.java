package unnamed;

/**
 * The player's counters, kept in its data.
 */
public class CounterData extends PlayerDataStore {

    /**
     * Each player's data gets its own CounterData, built around that player's PlayerData2.
     */
    public CounterData(PlayerData2 owner) {
        // The store is filed under this name in the player's data; a new name would not find
        // counters already saved.
        super(owner, "PlayerCounters");
    }
}
