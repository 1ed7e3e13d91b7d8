package unnamed;

/**
 * Posted before a player regains health; canceling it stops the gain.
 */
@EventMarker
public class HealthCheckEvent extends Component {

    public final PlayerEntity2 entity;

    /**
     * The player about to regain health, fixed for the event's life.
     */
    public HealthCheckEvent(PlayerEntity2 entity) {
        this.entity = entity;
    }
}
