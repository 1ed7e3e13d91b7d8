package unnamed;

/**
 * A mutable pairing of an item stack and an integer count. create() makes an empty instance, which
 * is filled by chained with-setters.
 */
public class ItemCountEntry {
    private ItemStack item;
    private int count;

    public static ItemCountEntry create() {
        return new ItemCountEntry();
    }

    public ItemStack getItem() {
        return this.item;
    }

    public ItemCountEntry withItem(ItemStack item) {
        this.item = item;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public ItemCountEntry withCount(int count) {
        this.count = count;
        return this;
    }
}
