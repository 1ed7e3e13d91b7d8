package unnamed;

/**
 * Data kept for a player: it is written to and read from a tag, and attached to the player's
 * entity when that enters a world.
 */
public interface PlayerDataHolder {

    /**
     * Called to save the holder's values into the player's tag.
     */
    void writeNbt(DataComponent nbt);

    /**
     * Called to restore the values from the player's tag.
     */
    void readNbt(DataComponent nbt);

    /**
     * Called when the player's entity enters a world.
     */
    void onAttach(Entity entity, World level);
}
