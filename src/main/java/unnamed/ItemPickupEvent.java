package unnamed;

/**
 * Posted when a player picks up an item lying in the world.
 */
public class ItemPickupEvent extends Component {

    public final PlayerEntity2 player;
    /**
     * The entity lying in the world, not its stack.
     */
    public final EntityItem item;

    public ItemPickupEvent(PlayerEntity2 player, EntityItem item) {
        this.player = player;
        this.item = item;
    }
}
