package unnamed;

/**
 * A fixed item and meta.
 */
public class ItemMetaPair implements ItemMeta {
    private final Item item;
    private final int meta;

    public ItemMetaPair(Item item, int meta) {
        this.item = item;
        this.meta = meta;
    }

    @Override
    public Item getItem() {
        return this.item;
    }

    @Override
    public int getMeta() {
        return this.meta;
    }

    /** The item must be the same instance; a wildcard meta on either side matches any meta. */
    @Override
    public boolean matches(Item item, int meta) {
        return this.item == item && (this.meta == meta || this.meta == ItemComparison.WILDCARD || meta == ItemComparison.WILDCARD);
    }

    @Override
    public boolean matches(ItemStack stack) {
        // The damage comes through item.getDamage, so an item that overrides it decides what is
        // compared.
        return stack != null && this.matches(stack.getItem(), this.item.getDamage(stack));
    }

    @Override
    public ItemStack getStack(int stackSize) {
        // A wildcard meta gives a stack whose damage is literally 32767.
        return new ItemStack(this.item, stackSize, this.meta);
    }
}
