/*
 * Answers, per constant, whether an enchantment of that category fits an item. Five constants test
 * the item's class, all takes any item, and breakable asks whether the item takes damage.
 * Enchantment.canApply calls canEnchantItem with the stack's item.
 */
package unnamed;

/**
 * Which items an enchantment may be put on.
 */
public enum EnchantmentCategory {
    all,
    armor,
    weapon,
    digger,
    fishing_rod,
    breakable,
    bow;

    public boolean canEnchantItem(Item item) {
        switch (this) {
            case all:
                return true;
            case armor:
                return item instanceof ItemCloth;
            case weapon:
                return item instanceof ItemSword;
            case digger:
                return item instanceof ItemTool;
            case fishing_rod:
                return item instanceof ItemFishingRod;
            case breakable:
                return item.isDamageable();
            case bow:
                return item instanceof ItemBow;
            default:
                return false;
        }
    }
}
