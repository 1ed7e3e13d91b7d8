package unnamed;

/**
 * Further values about the player, kept in its data.
 */
public class MetaData extends PlayerDataStore {

    public MetaData(PlayerData2 owner) {
        // Every MetaData uses the same store name, "PlayerMeta", whichever player owns it.
        super(owner, "PlayerMeta");
    }
}
