package unnamed;

/**
 * The player's settings, kept in its data.
 */
public class SettingsData extends PlayerDataStore {

    public SettingsData(PlayerData2 owner) {
        // "PlayerSettings" is the name this store is kept under in the owner's data.
        super(owner, "PlayerSettings");
    }
}
