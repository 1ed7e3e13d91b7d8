package unnamed;

/**
 * An enchantment at a level, weighted for random picks by the enchantment's weight.
 */
public class EnchantmentInstance extends WeightedRandom.WeightedItem {
    public final Enchantment enchantment;
    public final int level;

    public EnchantmentInstance(Enchantment enchantment, int level) {
        // The weight is taken from the enchantment at construction time.
        super(enchantment.getWeight());
        this.enchantment = enchantment;
        this.level = level;
    }

    public EnchantmentInstance(int id, int level) {
        // The id must be registered; an empty slot in the table fails when its weight is read.
        this(Enchantment.enchantmentsList[id], level);
    }
}
