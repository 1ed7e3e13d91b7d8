package unnamed;

/**
 * The source of a payload that a player sent.
 */
public class PlayerSource {

    /**
     * The player the payload came from.
     */
    public final PlayerEntity2 player;

    public PlayerSource(PlayerEntity2 player) {
        this.player = player;
    }
}
