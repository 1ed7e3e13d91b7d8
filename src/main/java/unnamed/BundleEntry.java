/*
 * One item in a bundle: a fixed entry id, which BundleWindow uses to track selected slots, plus a
 * changeable source type and item stack.
 */
package unnamed;

public class BundleEntry {
    private final int entryId;
    private TradeSource type;
    private ItemStack product;

    public BundleEntry(int entryId, TradeSource type, ItemStack product) {
        this.product = product;
        this.type = type;
        this.entryId = entryId;
    }

    public int getEntryId() {
        return entryId;
    }

    public TradeSource getType() {
        return type;
    }

    public void setType(TradeSource type) {
        this.type = type;
    }

    public ItemStack getProduct() {
        return product;
    }

    public void setProduct(ItemStack product) {
        this.product = product;
    }
}
