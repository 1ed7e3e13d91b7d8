package unnamed;

/**
 * Posted when the client player starts or stops sprinting; canceling keeps it from starting.
 */
@EventMarker
public class SleepEvent extends Component {

    public final PlayerEntity2 player;
    public final boolean sprinting;

    /**
     * Both fields are final. A handler can cancel the event but cannot change them.
     */
    public SleepEvent(PlayerEntity2 player, boolean sprinting) {
        this.player = player;
        this.sprinting = sprinting;
    }
}
