package unnamed;

/**
 * The source of a payload that a player sent.
 */
public class PlayerSource {

    public final EntityPlayer player;

    public PlayerSource(EntityPlayer player) {
        this.player = player;
    }
}
