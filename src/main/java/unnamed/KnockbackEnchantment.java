/*
 * Weapon enchantment with two levels, whose minimum enchantability is 5 plus 20 per level above
 * the first, giving 5 and then 25.
 */
package unnamed;

public class KnockbackEnchantment extends Enchantment {
    public KnockbackEnchantment(int id, int weight) {
        super(id, weight, EnchantmentCategory.weapon);
        setName("knockback");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 5 + 20 * (level - 1);
    }

    @Override
    public int getMaxEnchantability(int level) {
        // The upper bound adds 50 to the base class's minimum, not to the one overridden above.
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
