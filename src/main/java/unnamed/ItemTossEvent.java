package unnamed;

/**
 * Posted when a player's held item is destroyed and thrown away.
 */
public class ItemTossEvent extends Component {

    public final PlayerEntity2 player;
    /**
     * Kept as passed in, not copied.
     */
    public final ItemStack item;

    public ItemTossEvent(PlayerEntity2 player, ItemStack item) {
        this.player = player;
        this.item = item;
    }
}
