package unnamed;

/**
 * The creative mode screen: the store's items in rows of nine above the player's inventory.
 */
public class CreativeGui extends ChestGui {

    public CreativeInventory store;

    public CreativeGui(InventoryPlayer playerInventory, CreativeInventory store) {
        super(playerInventory, store);
        // Kept again under its own type, so the store can be used here without a cast.
        this.store = store;
    }
}
