package unnamed;

/**
 * An inventory that holds and hands out items, such as a dispenser; loot can be scattered into it
 * like into any other inventory.
 */
public interface ItemContainer extends Inventory {
}
