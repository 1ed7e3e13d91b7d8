package unnamed;

/**
 * One entry of a frame set, holding a stack source, a label and a delay. getModel asks the wrapper
 * for a stack on each call.
 */
public class Frame {

    private final ItemStackWrapper item;
    private final String label;
    private final int delay;

    public Frame(ItemStackWrapper item, String label, int delay) {
        this.item = item;
        this.label = label;
        this.delay = delay;
    }

    public ItemStack getModel() {
        return item.createStack();
    }

    public int getDelay() {
        return delay;
    }

    public String getLabel() {
        return label;
    }

}
