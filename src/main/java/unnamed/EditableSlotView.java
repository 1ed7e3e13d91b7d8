package unnamed;

/**
 * A slot of the bundle edit grid: an item slot that also knows the inventory its stack comes from
 * and whether the grid it sits in may be edited.
 */
public class EditableSlotView extends ItemSlot {
    public final Context2 source;
    public final boolean editable;

    /**
     * The source and editable flag are only stored here; the grid reads them when the stack is
     * edited.
     */
    public EditableSlotView(float x, float y, float width, float height, ItemStack stack, ItemGrid2 container, Context2 source, boolean editable) {
        super(x, y, width, height, stack, container);
        this.source = source;
        this.editable = editable;
    }
}
