package unnamed;

/**
 * Posted before the item an entity holds is drawn on that entity; canceling hides it.
 */
@EventMarker
public class OwnerCheckEvent extends Component {
    private final Entity entity;
    private final ItemStack item;

    /**
     * Posted each time the held item is about to be drawn, so listeners run on every such draw.
     */
    public OwnerCheckEvent(Entity entity, ItemStack item) {
        this.entity = entity;
        this.item = item;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public ItemStack getItem() {
        return this.item;
    }
}
