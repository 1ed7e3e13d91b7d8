package unnamed;

/**
 * Cancelable event carrying an item stack together with a scale factor; neither can change after
 * construction.
 */
public class ScaledModel extends Component {

    private final ItemStack model;
    private final float scale;

    public ScaledModel(ItemStack model, float scale) {
        this.model = model;
        this.scale = scale;
    }

    public ItemStack getModel() {
        return model;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Handlers may cancel this event.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }

}
