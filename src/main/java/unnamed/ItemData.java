/*
 * Pairs an item id with a required amount; the packet readers fill one per entry in a perk's item
 * cost, and PerkData turns each into a lookup stack or a requirement button.
 */
package unnamed;

public class ItemData {
    private String itemId;
    private int itemAmount;

    public static ItemData create() {
        return new ItemData();
    }

    public String getItemId() {
        return itemId;
    }

    public ItemData setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public int getItemAmount() {
        return itemAmount;
    }

    public ItemData setItemAmount(int itemAmount) {
        this.itemAmount = itemAmount;
        return this;
    }

    @Override
    public String toString() {
        return "ItemData{" +
                "itemId=" + itemId +
                ", itemAmount=" + itemAmount +
                '}';
    }
}
