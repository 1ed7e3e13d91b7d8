package unnamed;

/**
 * Compares item stacks by item and damage.
 */
public class ItemComparison {
    /** A damage or meta value that stands for any value. */
    public static final int WILDCARD = Short.MAX_VALUE;

    /**
     * True when both stacks hold the same item with the same damage. Unless strict, a wildcard
     * damage on the first stack matches any damage.
     */
    public static boolean isEqual(ItemStack target, ItemStack input, boolean strict) {
        if (target == null || input == null) {
            return target == input;
        }
        // Only the target's damage acts as a wildcard. Strict turns this off, so 32767 then
        // matches only 32767.
        return target.getItem() == input.getItem()
                && ((target.getItemDamage() == WILDCARD && !strict) || target.getItemDamage() == input.getItemDamage());
    }
}
