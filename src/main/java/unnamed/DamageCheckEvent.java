package unnamed;

/**
 * Posted before an entity deals damage; canceling it stops the attack.
 */
@EventMarker
public class DamageCheckEvent extends Component {

    /**
     * The entity about to deal the damage.
     */
    public final Entity entity;

    public DamageCheckEvent(Entity entity) {
        this.entity = entity;
    }
}
