package unnamed;

/**
 * One of the stores of a player's data (PlayerData2): the values the mods keep in it, saved
 * under the store's own key of the player's tag.
 */
public abstract class PlayerDataStore {

    public final PlayerData2 owner;
    /** The values kept in the store. */
    public DataComponent data = new DataComponent();
    /**
     * The name under which this store's values sit in the player's tag. Two stores given the same
     * key write over each other.
     */
    private final String key;

    public PlayerDataStore(PlayerData2 owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public void readNbt(DataComponent tag) {
        // This replaces the whole store. When the key is absent, the store starts empty and any
        // values held before are dropped.
        this.data = tag.hasKey(this.key) ? tag.getCompoundTag(this.key) : new DataComponent();
    }

    public void writeNbt(DataComponent tag) {
        // This writes the store under its key and overwrites whatever the tag held there.
        tag.setTag(this.key, this.data);
    }
}
