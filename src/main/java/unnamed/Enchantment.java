/*
 * Each instance claims its id in the shared 256-slot table when it is built, so the static fields
 * fill the table as the class initialises, and a repeated id throws. The weight feeds random
 * picks. The defaults allow one level, an enchanting-power window from 1 + 10 × level to five
 * more, no damage changes, and no pairing with itself; subclasses override these. canApply leaves
 * the item test to the category, and names are looked up through Translations under the
 * enchantment. prefix.
 */
package unnamed;

/**
 * A kind of enchantment, kept in a table by its id: how rare it is, which items take it, and the
 * enchanting power each level needs.
 */
public class Enchantment {

    /**
     * Indexed by effectId; an id outside 0 to 255 makes the constructor throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final Enchantment[] enchantmentsList = new Enchantment[256];

    /**
     * Each of these registers itself into enchantmentsList while the class initialises, in the
     * order written.
     */
    public static final Enchantment protection = new Enchantment(0, 10, EnchantmentCategory.armor).setName("protect.all");
    public static final Enchantment fireProtection = new Enchantment(1, 5, EnchantmentCategory.armor).setName("protect.fire");
    public static final Enchantment featherFalling = new Enchantment(2, 5, EnchantmentCategory.armor).setName("protect.fall");
    public static final Enchantment respiration = new Enchantment(5, 2, EnchantmentCategory.armor).setName("oxygen");
    public static final Enchantment aquaAffinity = new Enchantment(6, 2, EnchantmentCategory.armor).setName("waterWorker");
    public static final Enchantment thorns = new Enchantment(7, 1, EnchantmentCategory.armor).setName("thorns");
    public static final Enchantment depthStrider = new Enchantment(8, 2, EnchantmentCategory.armor).setName("waterWalker");
    public static final Enchantment sharpness = new Enchantment(16, 10, EnchantmentCategory.weapon).setName("damage.all");
    public static final Enchantment knockback = new KnockbackEnchantment(19, 5);
    public static final Enchantment fireAspect = new Enchantment(20, 2, EnchantmentCategory.weapon).setName("fire");
    public static final Enchantment looting = new LootBonusEnchantment(21, 2, EnchantmentCategory.weapon);
    public static final Enchantment efficiency = new Enchantment(32, 10, EnchantmentCategory.digger).setName("digging");
    public static final Enchantment silkTouch = new Enchantment(33, 1, EnchantmentCategory.digger).setName("untouching");
    public static final Enchantment unbreaking = new Enchantment(34, 5, EnchantmentCategory.breakable).setName("durability");
    public static final Enchantment fortune = new LootBonusEnchantment(35, 2, EnchantmentCategory.digger);
    public static final Enchantment infinity = new Enchantment(51, 1, EnchantmentCategory.bow).setName("arrowInfinite");
    public static final Enchantment luckOfTheSea = new LootBonusEnchantment(61, 2, EnchantmentCategory.fishing_rod);

    public final int effectId;
    private final int weight;
    public EnchantmentCategory type;
    public String name;

    public Enchantment(int id, int weight, EnchantmentCategory type) {
        this.effectId = id;
        this.weight = weight;
        this.type = type;
        // The check comes after the fields are set, so a duplicate id throws from an otherwise
        // built object, and that object never enters the table.
        if (enchantmentsList[id] != null) {
            throw new IllegalArgumentException("Duplicate enchantment id!");
        }
        enchantmentsList[id] = this;
    }

    public int getWeight() {
        return this.weight;
    }

    public int getMinLevel() {
        return 1;
    }

    public int getMaxLevel() {
        return 1;
    }

    public int getMinEnchantability(int level) {
        // Level 1 needs 11 to 16 enchanting power, and level 3 needs 31 to 36.
        return 1 + level * 10;
    }

    public int getMaxEnchantability(int level) {
        return this.getMinEnchantability(level) + 5;
    }

    /**
     * Damage taken off by this enchantment at the level for damage of the given source.
     */
    public int calcModifierDamage(int level, DamageSource source) {
        return 0;
    }

    public float calcDamageBonus(int level, DamageType target) {
        return 0.0F;
    }

    public boolean canApplyTogether(Enchantment other) {
        // By default only an enchantment paired with itself is refused.
        return this != other;
    }

    public Enchantment setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        // For the name damage.all this gives enchantment.damage.all.
        return "enchantment." + this.name;
    }

    public String getTranslatedName(int level) {
        // Level 2 of sharpness translates enchantment.damage.all and enchantment.level.2 and joins
        // them with a space.
        return Translations.translate(this.getName()) + " " + Translations.translate("enchantment.level." + level);
    }

    public boolean canApply(ItemStack stack) {
        // The category decides, from the stack's item.
        return this.type.canEnchantItem(stack.getItem());
    }

    public boolean isAllowedOnBooks() {
        return true;
    }

    public void onEntityDamaged(EntityLiving user, Entity target, int level) {
    }

    public void onUserHurt(EntityLiving user, Entity attacker, int level) {
    }
}
