package unnamed;

/**
 * The inventory of a hopper, in a block or carried by a minecart: a few slots that take in the
 * items that fall on it.
 */
public interface IHopperInventory extends Inventory {
}
