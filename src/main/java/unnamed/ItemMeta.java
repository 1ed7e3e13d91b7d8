package unnamed;

/**
 * An item together with a meta value, which may be {@link ItemComparison#WILDCARD}.
 */
public interface ItemMeta {
    Item getItem();

    int getMeta();

    /**
     * Either meta may be WILDCARD.
     */
    boolean matches(Item item, int meta);

    boolean matches(ItemStack stack);

    ItemStack getStack(int stackSize);
}
