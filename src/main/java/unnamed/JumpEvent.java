package unnamed;

/**
 * Posted when a player jumps; canceling it stops the jump.
 */
@EventMarker
public class JumpEvent extends Component {

    /**
     * The player who is jumping, as given when the event is posted.
     */
    public final PlayerEntity2 player;

    public JumpEvent(PlayerEntity2 player) {
        this.player = player;
    }
}
