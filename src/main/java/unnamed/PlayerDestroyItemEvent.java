package unnamed;

/**
 * Posted when an item of a player breaks, such as a container item used up while crafting.
 */
public class PlayerDestroyItemEvent extends Component {
    public final PlayerEntity2 player;
    /**
     * The stack as it was before it broke.
     */
    public final ItemStack original;

    public PlayerDestroyItemEvent(PlayerEntity2 player, ItemStack original) {
        this.player = player;
        this.original = original;
    }
}
