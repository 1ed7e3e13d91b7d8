package unnamed;

/**
 * The kinds of slot a companion's equipment can open: extra inventory rows, the four armor slots
 * and the weapon slot.
 */
public enum SlotType {
    INVENTORY,
    /**
     * This one type covers all four armor slots.
     */
    ARMOR,
    SWORD
}
