package unnamed;

/**
 * The player's sound settings, kept in its data.
 */
public class SoundsData extends PlayerDataStore implements SoundData {

    public SoundsData(PlayerData2 owner) {
        // PlayerSounds names this store within the player's data.
        super(owner, "PlayerSounds");
    }
}
