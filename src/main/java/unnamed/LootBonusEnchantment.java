/*
 * Loot-bonus enchantment whose name depends on its category (digger, fishing rod, or otherwise).
 * It has three levels with minimum enchantability 15, 24 and 33, and it refuses to combine with
 * silk touch.
 */
package unnamed;

public class LootBonusEnchantment extends Enchantment {
    public LootBonusEnchantment(int id, int weight, EnchantmentCategory category) {
        super(id, weight, category);
        if (category == EnchantmentCategory.digger) setName("lootBonusDigger");
        else if (category == EnchantmentCategory.fishing_rod) setName("lootBonusFishing");
        else setName("lootBonus");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean canApplyTogether(Enchantment other) {
        // Both the parent's rule and the silk-touch check must pass, and silk touch is matched by
        // effectId.
        return super.canApplyTogether(other) && other.effectId != silkTouch.effectId;
    }
}
