package unnamed;

/**
 * Cancelable event carrying an item stack, a player and a UseAction. All three are final and set
 * once in the constructor, and the getters return those same references.
 */
public class ModelInstance2 extends Component {

    private final ItemStack model;
    private final PlayerEntity2 position;
    private final UseAction color;

    public ModelInstance2(ItemStack model, PlayerEntity2 position, UseAction color) {
        this.model = model;
        this.position = position;
        this.color = color;
    }

    public ItemStack getModel() {
        return model;
    }

    public PlayerEntity2 getPosition() {
        return position;
    }

    public UseAction getColor() {
        return color;
    }

    /**
     * Handlers may cancel this event.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }

}
