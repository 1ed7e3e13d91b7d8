package unnamed;

/**
 * Creates, removes and reports progress for items.
 */
public interface ItemProvider
{
    ActionResult createItem(final PlayerEntity2 p0, final ItemStack p1, final int p2);
    
    void removeItem(final ItemStack p0);
    
    float getProgress(final ItemStack p0);
}
