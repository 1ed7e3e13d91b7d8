package unnamed;

/**
 * The player's remembered inputs, kept in its data.
 */
public class InputData extends PlayerDataStore implements InputStore {

    public InputData(PlayerData2 owner) {
        // Stored under the key "PlayerInputs" in the owner's data.
        super(owner, "PlayerInputs");
    }
}
