package unnamed;

/**
 * A plain, untitled inventory of a fixed number of slots, as one page of a player's chest.
 */
public class SimpleContainer extends InventoryBasic {

    public SimpleContainer(int size) {
        // Every instance carries the same name, "Container".
        super("Container", false, size);
    }
}
