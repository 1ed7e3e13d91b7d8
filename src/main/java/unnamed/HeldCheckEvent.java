package unnamed;

/**
 * Posted before a held item is drawn in an entity's hand; canceling hides it.
 */
@EventMarker
public class HeldCheckEvent extends Component {
    private final ItemStack item;

    /**
     * Handlers can read the stack but not swap it: final, with no setter.
     */
    public HeldCheckEvent(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return this.item;
    }
}
