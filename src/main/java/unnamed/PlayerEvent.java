package unnamed;

/**
 * Base of the events posted about one player.
 */
public class PlayerEvent extends Component {

    public final PlayerEntity2 player;

    public PlayerEvent(PlayerEntity2 player) {
        this.player = player;
    }
}
