package unnamed;

import java.util.List;

/**
 * A potion bottle; its damage value holds the potion's brew bits, bit 14 (16384) marking a splash
 * potion that is thrown rather than drunk.
 */
public class ItemPotion extends Item {
    public static final int SPLASH_BIT = 16384;

    public ItemPotion() {
        this.setMaxStackSize(1);
        this.setHasSubtypes(true);
        // Max damage 0 keeps the damage as brew bits rather than wear.
        this.setMaxDamage(0);
    }

    /** Whether the brew bits are those of a splash potion. */
    public static boolean isSplash(int damage) {
        // For example, 16385 is a splash potion and 1 is not.
        return (damage & SPLASH_BIT) != 0;
    }

    /** The effects that drinking or throwing the stack's potion gives. */
    public List<PotionEffect> getEffects(ItemStack stack) {
        return PotionHelper.getPotionEffects(stack.getItemDamage());
    }
}
