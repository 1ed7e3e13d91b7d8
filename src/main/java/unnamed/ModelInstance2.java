package unnamed;

/**
 * Holds an item stack, a player and a use action together; all three are fixed at construction.
 */
public class ModelInstance2 extends Component {

    private final ItemStack model;
    private final EntityPlayer position;
    private final UseAction color;

    public ModelInstance2(ItemStack model, EntityPlayer position, UseAction color) {
        this.model = model;
        this.position = position;
        this.color = color;
    }

    public ItemStack getModel() {
        return model;
    }

    public EntityPlayer getPosition() {
        return position;
    }

    public UseAction getColor() {
        return color;
    }

    /**
     * Always reports that it takes the input.
     */
    @Override
    public boolean consumesInput() {
        return true;
    }

}
