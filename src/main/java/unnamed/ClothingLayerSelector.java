/*
 * Handles model-slot events by setting the cancel flag from the item's first equipment category.
 * HEAD maps to slot 0, BODY to 1, BRACERS to 2, LEGS to 3 and PNV to 4.
 */
package unnamed;

public class ClothingLayerSelector
{
    @EventHandler
    public void applyLayer(final ModelSlotEffect mm) {
        final ItemStack config = mm.getModel();
        final int slot = mm.getSlotIndex();
        // Precondition: the stack's item must be a Weapon with at least one category, since only
        // the first one is read.
        final ItemGrid2.EquipSlot category = ((Weapon)config.getItem()).getCategories().get(0);
        switch (category) {
            case HEAD: {
                // A matching category with a different slot sets the flag to false rather than
                // leaving it alone; any category outside these five leaves the flag untouched.
                mm.setCanceled(slot == 0);
                break;
            }
            case BODY: {
                mm.setCanceled(slot == 1);
                break;
            }
            case BRACERS: {
                mm.setCanceled(slot == 2);
                break;
            }
            case LEGS: {
                mm.setCanceled(slot == 3);
                break;
            }
            case PNV: {
                mm.setCanceled(slot == 4);
                break;
            }
        }
    }
}
