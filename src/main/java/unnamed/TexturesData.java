package unnamed;

/**
 * The player's texture choices, kept in its data.
 */
public class TexturesData extends PlayerDataStore {

    public TexturesData(PlayerData2 owner) {
        // The store is named "PlayerTextures" within the player's data.
        super(owner, "PlayerTextures");
    }
}
