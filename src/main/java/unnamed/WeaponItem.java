package unnamed;

/**
 * Marks an item that counts as a weapon for slots, so it is not shown as a plain item.
 */
public interface WeaponItem {
}
