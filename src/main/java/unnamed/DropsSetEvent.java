package unnamed;

/**
 * Asks whether a player drops the items of their inventory on death.
 */
public class DropsSetEvent extends Component {

    public final PlayerEntity2 entity;
    /**
     * Items drop unless a listener sets this to false.
     */
    private boolean dropAllowed = true;

    public DropsSetEvent(PlayerEntity2 entity) {
        this.entity = entity;
    }

    public boolean isDropAllowed() {
        return this.dropAllowed;
    }

    public void setDropAllowed(boolean dropAllowed) {
        this.dropAllowed = dropAllowed;
    }
}
