package unnamed;

/**
 * Creates, removes and reports progress for items.
 */
public interface ItemProvider
{
    ActionResult createItem(final PlayerEntity2 p0, final ItemStack p1, final int p2);

    /** Uses the stack in the player's slot; second name of createItem. */
    default ActionResult use(final PlayerEntity2 player, final ItemStack stack, final int slot) {
        return this.createItem(player, stack, slot);
    }
    
    void removeItem(final ItemStack p0);
    
    float getProgress(final ItemStack p0);
}
