package unnamed;

/**
 * A mutable pairing of an item stack and a float weight. create() makes an empty instance, which
 * is filled by chained with-setters, starting at weight 0.
 */
public class ItemWeightEntry {
    private ItemStack item;
    private float weight;

    public static ItemWeightEntry create() {
        return new ItemWeightEntry();
    }

    public ItemStack getItem() {
        return this.item;
    }

    public ItemWeightEntry withItem(ItemStack item) {
        this.item = item;
        return this;
    }

    public float getWeight() {
        return this.weight;
    }

    public ItemWeightEntry withWeight(float weight) {
        this.weight = weight;
        return this;
    }
}
