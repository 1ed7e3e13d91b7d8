/*
 * A cancelable component that pairs an item stack with a slot index; ClothingLayerSelector cancels
 * it when the slot matches the item's first category.
 */
package unnamed;

public class ModelSlotEffect extends Component
{
    private final ItemStack config;
    private final int              slotIndex;
    
    public ModelSlotEffect(final ItemStack config, final int slot) {
        this.config = config;
        this.slotIndex = slot;
    }
    
    public ItemStack getModel() {
        return this.config;
    }
    
    public int getSlotIndex() {
        return this.slotIndex;
    }
    
    @Override
    public boolean isCancelable() {
        return true;
    }
}
