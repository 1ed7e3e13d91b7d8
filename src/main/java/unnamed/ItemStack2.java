package unnamed;

/**
 * A script-side handle on an item stack; it holds the stack itself, not a copy.
 */
public class ItemStack2 {
    private final ItemStack stack;

    public ItemStack2(ItemStack stack) {
        this.stack = stack;
    }

    /**
     * Both getters return the held stack itself, so changes made through either reach it.
     */
    public ItemStack getStack() {
        return stack;
    }

    public ItemStack unwrap() {
        return stack;
    }

    public int getCount() {
        return stack.stackSize;
    }
}
