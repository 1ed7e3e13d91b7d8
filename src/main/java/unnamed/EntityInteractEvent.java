package unnamed;

/**
 * Posted when a player uses an entity; canceling it stops the use.
 */
@EventMarker
public class EntityInteractEvent extends Component {

    public final PlayerEntity2 player;
    public final Entity target;

    /**
     * Both fields are set once here; neither is checked for null.
     */
    public EntityInteractEvent(PlayerEntity2 player, Entity target) {
        this.player = player;
        this.target = target;
    }
}
