package unnamed;

/**
 * Posted when an entity runs into a minecart.
 */
public class EntityCollideEvent extends Component {

    /**
     * Both are final, so handlers read them but cannot swap them.
     */
    public final AbstractMinecart minecart;
    public final Entity collider;

    public EntityCollideEvent(AbstractMinecart minecart, Entity collider) {
        this.minecart = minecart;
        this.collider = collider;
    }
}
