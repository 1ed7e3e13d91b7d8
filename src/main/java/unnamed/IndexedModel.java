package unnamed;

/**
 * Cancelable event carrying an item stack and a frame index, both fixed at construction.
 */
public class IndexedModel extends Component {

    private final ItemStack model;
    private final int frameIndex;

    public IndexedModel(ItemStack model, int frameIndex) {
        this.model = model;
        this.frameIndex = frameIndex;
    }

    public ItemStack getModel() {
        return model;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

}
