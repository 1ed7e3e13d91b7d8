package unnamed;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * The wrapped ItemMeta is computed on first use and may be null when the source mod is not loaded
 * or the supplier returns nothing.
 */
public class LazyStack extends LazyValue<ItemMeta> implements ItemMeta {

    private final ModSource source;

    /**
     * Creates a new {@link LazyStack} for the {@link Item} registered under the given name, with the given meta.
     *
     * @param source The mod that provides this stack.
     * @param name   The registry name of the item.
     * @param meta   The meta of this lazy stack.
     */
    public LazyStack(ModSource source, String name, int meta) {
        super(() -> {
            // Yields null rather than throwing, so an absent mod is treated as not available
            // instead of as an error.
            if (!source.isLoaded())
                return null;

            Item item = ItemRegistrar.findItem(source.getModId(), name);
            // A loaded mod that lacks the named item is a hard error, unlike a missing mod.
            Objects.requireNonNull(item, "could not find item: " + source.getModId() + ":" + name);

            return new ItemMetaPair(item, meta);
        });
        this.source = source;
    }

    /**
     * Creates a new {@link LazyStack} for the {@link Item} registered under the given name, with meta 0.
     *
     * @param source The mod that provides this stack.
     * @param name   The registry name of the item.
     */
    public LazyStack(ModSource source, String name) {
        this(source, name, 0);
    }

    /**
     * Creates a new {@link LazyStack} with the given ItemStack, creating the stack lazily using the {@link ItemStackSupplier}.
     *
     * @param source        The mod that provides this stack.
     * @param stackSupplier The supplier for the ItemStack this lazy stack represents.
     */
    public LazyStack(ModSource source, ItemStackSupplier stackSupplier) {
        super(() -> {
            if (!source.isLoaded())
                return null;

            ItemStack stack = stackSupplier.get();

            if (stack == null || stack.getItem() == null)
                return null;

            // Meta is read through an existing item's getDamage so it comes from the stack itself.
            return new ItemMetaPair(stack.getItem(), Items.feather.getDamage(stack));
        });
        this.source = source;
    }

    /**
     * Creates a new {@link LazyStack} with the given {@link Item} and meta, if the {@link ItemSupplier} returns an {@link Item}.
     *
     * @param source       The mod that provides this stack.
     * @param itemSupplier The supplier for the Item this lazy stack represents.
     * @param meta         The meta of this lazy stack.
     */
    public LazyStack(ModSource source, ItemSupplier itemSupplier, int meta) {
        super(() -> {
            if (!source.isLoaded())
                return null;

            Item item = itemSupplier.get();

            if (item == null)
                return null;

            return new ItemMetaPair(item, meta);
        });
        this.source = source;
    }

    /**
     * Creates a new {@link LazyStack} with the given {@link Item} and meta 0, if the {@link ItemSupplier} returns an {@link Item}.
     *
     * @param source       The mod that provides this stack.
     * @param itemSupplier The {@link ItemSupplier} for the {@link Item} to create.
     */
    public LazyStack(ModSource source, ItemSupplier itemSupplier) {
        this(source, itemSupplier, 0);
    }

    /**
     * Gets whether this lazy stack is available, used to adjust the results of methods.
     *
     * @return Whether this lazy stack is available, used to adjust the results of methods.
     */
    public boolean isAvailable() {
        return this.source.isLoaded();
    }

    /**
     * Gets the mod that provides this lazy stack.
     *
     * @return The source of this lazy stack.
     */
    public ModSource getSource() {
        return this.source;
    }

    /**
     * Gets the {@link Item} of this lazy stack.
     *
     * @return The {@link Item} of this lazy stack.
     */
    @Override
    @Nonnull
    public Item getItem() {
        // Throws NullPointerException when the lazy value resolved to null, despite the Nonnull
        // annotation; check isAvailable first.
        return this.get()
                .getItem();
    }

    /**
     * Gets the meta of this lazy stack.
     *
     * @return The meta of this lazy stack.
     */
    @Override
    public int getMeta() {
        return this.get()
                .getMeta();
    }

    /**
     * Gets whether this lazy stack matches the given {@link Item} and meta.
     *
     * @param item The {@link Item} to check.
     * @param meta The meta to check.
     * @return Whether this lazy stack matches the given {@link Item} and meta.
     */
    @Override
    public boolean matches(Item item, int meta) {
        // Checking availability first avoids resolving the value while the source mod is absent.
        if (!this.isAvailable())
            return false;

        ItemMeta stack = this.get();

        if (stack == null)
            return false;

        // Either side set to WILDCARD matches any meta, but the Item must be the identical
        // instance.
        return stack.getItem() == item &&
                ((stack.getMeta() == meta) || (stack.getMeta() == ItemComparison.WILDCARD) ||
                        (meta == ItemComparison.WILDCARD));
    }

    /**
     * Gets if the given {@link ItemStack} matches this lazy stack.
     *
     * @param stack The {@link ItemStack} to check.
     * @return Whether the given {@link ItemStack} matches this lazy stack.
     */
    @Override
    public boolean matches(ItemStack stack) {
        if (stack == null)
            return false;

        return this.matches(stack.getItem(), Items.feather.getDamage(stack));
    }

    /**
     * Gets the {@link ItemStack} this lazy stack represents.
     *
     * @param stackSize The stack size of the {@link ItemStack}.
     * @return The {@link ItemStack} this lazy stack represents.
     */
    @Override
    public ItemStack getStack(int stackSize) {
        // Returns null when the source mod is missing or the item could not be resolved.
        if (!this.isAvailable())
            return null;

        ItemMeta stack = this.get();

        if (stack == null)
            return null;

        return stack.getStack(stackSize);
    }
}
