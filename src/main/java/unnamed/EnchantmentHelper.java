package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Static, shared scratch state: the counters and appliers are reused across calls, so these
 * helpers are not reentrant and not safe to call from several threads at once.
 */
public class EnchantmentHelper {
    public static Random random = new Random();
    public static ProtectionCounter protectionCounter = new ProtectionCounter(null);
    public static DamageBonusCounter damageBonusCounter = new DamageBonusCounter(null);
    /**
     * The field names and types are crossed: attackApplier is a UseApplier, so attacks call
     * onUserHurt, and useApplier is an AttackApplier, so uses call onEntityDamaged.
     */
    public static UseApplier attackApplier = new UseApplier(null);
    public static AttackApplier useApplier = new AttackApplier(null);

    /**
     * Returns the level of the given enchantment id on the item stack, or 0 if none.
     */
    public static int getEnchantmentLevel(int id, ItemStack stack) {
        if (stack == null) return 0;
        NBTTagList tags = stack.getEnchantmentTagList();
        if (tags == null) return 0;
        for (int i = 0; i < tags.tagCount(); ++i) {
            short enchantmentId = tags.getCompoundTagAt(i).getShort("id");
            short level = tags.getCompoundTagAt(i).getShort("lvl");
            // Returns the first matching entry; later duplicates of the same id are ignored.
            if (enchantmentId == id) return level;
        }
        return 0;
    }

    /**
     * Returns a map of enchantment ids to enchantment levels for the item stack. Enchanted books are read from their stored list.
     */
    public static Map getEnchantments(ItemStack stack) {
        LinkedHashMap map = new LinkedHashMap();
        // A null stack throws here, unlike getEnchantmentLevel, which returns 0 for null.
        NBTTagList tags = stack.getItem() == Items.enchantedBook ? Items.enchantedBook.getStoredEnchantments(stack) : stack.getEnchantmentTagList();
        if (tags != null) {
            for (int i = 0; i < tags.tagCount(); ++i) {
                short id = tags.getCompoundTagAt(i).getShort("id");
                short level = tags.getCompoundTagAt(i).getShort("lvl");
                // A duplicate id keeps the last level read, but stays at the position where it was
                // first inserted.
                map.put(Integer.valueOf(id), Integer.valueOf(level));
            }
        }
        return map;
    }

    /**
     * Writes the given map of enchantment ids to levels onto the item stack.
     *
     * @param enchantments
     *            the map of enchantment ids to levels
     * @param stack
     *            the item stack to enchant
     */
    public static void setEnchantments(Map enchantments, ItemStack stack) {
        NBTTagList tags = new NBTTagList();
        Iterator iterator = enchantments.keySet().iterator();
        while (iterator.hasNext()) {
            int id = (Integer) iterator.next();
            DataComponent tag = new DataComponent();
            tag.setShort("id", (short) id);
            // Levels are cast to short, so values above 32767 wrap.
            tag.setShort("lvl", (short) ((Integer) enchantments.get(id)).intValue());
            tags.appendTag(tag);
            // For enchanted books the entries go into the stored list one by one, and the "ench"
            // tag is never written for them.
            if (stack.getItem() == Items.enchantedBook) Items.enchantedBook.addStoredEnchantment(stack, new EnchantmentInstance(id, ((Integer) enchantments.get(id)).intValue()));
        }
        // An empty map removes the whole "ench" tag instead of writing an empty list.
        if (tags.tagCount() > 0) {
            if (stack.getItem() != Items.enchantedBook) stack.setTagInfo("ench", tags);
        } else if (stack.hasTagCompound()) stack.getTagCompound().removeTag("ench");
    }

    /**
     * Returns the highest level of the given enchantment found on any of the item stacks.
     */
    public static int getMaxEnchantmentLevel(int enchantment, ItemStack[] equipment) {
        if (equipment == null) return 0;
        int max = 0;
        // Null stacks in the array count as level 0.
        ItemStack[] items = equipment;
        int length = items.length;
        for (int i = 0; i < length; ++i) {
            ItemStack stack = items[i];
            int value = getEnchantmentLevel(enchantment, stack);
            if (value > max) max = value;
        }
        return max;
    }

    /**
     * Passes every known enchantment on the item stack, with its level, to the visitor.
     */
    public static void visitEnchantments(EnchantmentVisitor visitor, ItemStack stack) {
        if (stack != null) {
            NBTTagList tags = stack.getEnchantmentTagList();
            if (tags != null) {
                for (int i = 0; i < tags.tagCount(); ++i) {
                    short id = tags.getCompoundTagAt(i).getShort("id");
                    short level = tags.getCompoundTagAt(i).getShort("lvl");
                    // Ids with no registered enchantment are skipped; an id outside the table's
                    // range throws.
                    if (Enchantment.enchantmentsList[id] != null) visitor.apply(Enchantment.enchantmentsList[id], level);
                }
            }
        }
    }

    /**
     * Passes the enchantments of every item stack in the array to the visitor.
     */
    public static void visitEnchantments(EnchantmentVisitor visitor, ItemStack[] visitors) {
        ItemStack[] items = visitors;
        // Unlike the single-stack overload, a null array throws here.
        int length = visitors.length;
        for (int i = 0; i < length; ++i) {
            ItemStack stack = items[i];
            visitEnchantments(visitor, stack);
        }
    }

    /**
     * Returns a randomized protection value from the enchantments on the item stacks; the summed value is capped at 25 before rolling.
     */
    public static int getProtectionAmount(ItemStack[] params, DamageSource source) {
        // The total and source must be reset before each visit because the counter is shared.
        protectionCounter.total = 0;
        protectionCounter.damageSource = source;
        visitEnchantments(protectionCounter, params);
        if (protectionCounter.total > 25) protectionCounter.total = 25;
        // Returns between ceil(t/2) and ceil(t/2)+floor(t/2); for example, t=25 gives 13 plus
        // 0..12, so 13..25.
        return (protectionCounter.total + 1 >> 1) + random.nextInt((protectionCounter.total >> 1) + 1);
    }

    /**
     * Returns the damage bonus the enchantments on the attacker's held item give against the target.
     */
    public static float getDamageBonus(EntityLiving attacker, EntityLiving target) {
        return getDamageModifier(attacker.getHeldItem(), target.getDamageType());
    }

    /**
     * Returns the damage bonus the enchantments on the item stack give against the given damage type.
     */
    public static float getDamageModifier(ItemStack stack, DamageType t) {
        damageBonusCounter.total = 0.0f;
        damageBonusCounter.damageType = t;
        visitEnchantments(damageBonusCounter, stack);
        return damageBonusCounter.total;
    }

    /**
     * Applies the enchantments on the attacker's equipment to the target; the attacker's held item is applied again when the target is a player.
     */
    public static void applyAttackEnchantments(EntityLiving attacker, Entity target) {
        // Both fields must be set before the visit; the visitor reads them in apply.
        attackApplier.target = target;
        attackApplier.user = attacker;
        visitEnchantments(attackApplier, attacker.getEquipment());
        // The held item may also be part of the equipment array, in which case it is applied
        // twice.
        if (target instanceof PlayerEntity2) visitEnchantments(attackApplier, attacker.getHeldItem());
    }

    /**
     * Applies the enchantments on the user's equipment to the target; the user's held item is applied again when the user is a player.
     */
    public static void applyUseEnchantments(EntityLiving user, Entity target) {
        useApplier.attacker = user;
        useApplier.target = target;
        visitEnchantments(useApplier, user.getEquipment());
        if (user instanceof PlayerEntity2) visitEnchantments(useApplier, user.getHeldItem());
    }

    /**
     * Returns the knockback level of the attacker's held item; may be 0. The second entity is not used.
     */
    public static int getKnockbackLevel(EntityLiving attacker, EntityLiving target) {
        // The target is not used.
        return getEnchantmentLevel(Enchantment.knockback.effectId, attacker.getHeldItem());
    }

    /**
     * Returns the fire aspect level of the entity's held item.
     */
    public static int getFireAspectLevel(EntityLiving entity) {
        return getEnchantmentLevel(Enchantment.fireAspect.effectId, entity.getHeldItem());
    }

    /**
     * Returns the efficiency level of the entity's held item.
     */
    public static int getEfficiencyLevel(EntityLiving entity) {
        return getEnchantmentLevel(Enchantment.efficiency.effectId, entity.getHeldItem());
    }

    /**
     * Returns the looting level of the entity's held item.
     */
    public static int getLootingLevel(EntityLiving entity) {
        return getEnchantmentLevel(Enchantment.looting.effectId, entity.getHeldItem());
    }

    /**
     * Returns the highest unbreaking level across the entity's equipment.
     */
    public static int getUnbreakingLevel(EntityLiving entity) {
        return getMaxEnchantmentLevel(Enchantment.unbreaking.effectId, entity.getEquipment());
    }

    /**
     * Returns the fire protection level of the entity's held item.
     */
    public static int getFireProtectionLevel(EntityLiving entity) {
        return getEnchantmentLevel(Enchantment.fireProtection.effectId, entity.getHeldItem());
    }

    /**
     * Returns whether the entity's held item has Silk Touch.
     */
    public static boolean hasSilkTouch(EntityLiving entity) {
        return getEnchantmentLevel(Enchantment.silkTouch.effectId, entity.getHeldItem()) > 0;
    }

    /**
     * Returns the respiration level of the entity's held item.
     */
    public static int getRespirationLevel(EntityLiving entity) {
        return getEnchantmentLevel(Enchantment.respiration.effectId, entity.getHeldItem());
    }

    /**
     * Returns the feather falling level of the entity's held item.
     */
    public static int getFeatherFallingLevel(EntityLiving entity) {
        return getEnchantmentLevel(Enchantment.featherFalling.effectId, entity.getHeldItem());
    }

    /**
     * Returns the depth strider level of the entity's held item.
     */
    public static int getDepthStriderLevel(EntityLiving entity) {
        return getEnchantmentLevel(Enchantment.depthStrider.effectId, entity.getHeldItem());
    }

    /**
     * Returns the thorns level of the entity's held item.
     */
    public static int getThornsLevel(EntityLiving entity) {
        return getEnchantmentLevel(Enchantment.thorns.effectId, entity.getHeldItem());
    }

    /**
     * Returns whether any of the entity's equipment has Aqua Affinity.
     */
    public static boolean hasAquaAffinity(EntityLiving entity) {
        return getMaxEnchantmentLevel(Enchantment.aquaAffinity.effectId, entity.getEquipment()) > 0;
    }

    /**
     * Finds the first item in the entity's equipment that has the specified enchantment with a level larger than 0, or null.
     */
    public static ItemStack findItemWithEnchantment(Enchantment enchantment, EntityLiving entity) {
        ItemStack[] items = entity.getEquipment();
        int length = items.length;
        for (int i = 0; i < length; ++i) {
            ItemStack stack = items[i];
            if (stack != null && getEnchantmentLevel(enchantment.effectId, stack) > 0) return stack;
        }
        return null;
    }

    /**
     * Returns the enchanting cost of a slot, or 0 if the item cannot be enchanted.
     *
     * @param costIndex
     *            the slot: 0 = top, 1 = center, anything else = bottom
     * @param power
     *            the enchanting power, capped at 15
     * @param stack
     *            the stack being enchanted
     */
    public static int getEnchantmentCost(Random random, int costIndex, int power, ItemStack stack) {
        int value = stack.getItem().getItemEnchantability(stack);
        if (value <= 0) return 0;
        // Power above 15 is treated as 15. For example, power 15 gives base = 1..8 + 7 + 0..15, so
        // 8..30.
        if (power > 15) power = 15;
        int base = random.nextInt(8) + 1 + (power >> 1) + random.nextInt(power + 1);
        // For example, base 30 gives top max(10,1)=10, center 21, and bottom max(30,30)=30.
        return costIndex == 0 ? Math.max(base / 3, 1) : costIndex == 1 ? base * 2 / 3 + 1 : Math.max(base, power * 2);
    }

    /**
     * Adds random enchantments for the given cost to the item stack; a book is turned into an enchanted book.
     */
    public static ItemStack enchantItem(Random random, ItemStack stack, int cost) {
        List list = selectEnchantments(random, stack, cost);
        boolean flag = stack.getItem() == Items.book;
        if (flag) stack.setItem(Items.enchantedBook);
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; ++i) {
                EnchantmentInstance instance = (EnchantmentInstance) list.get(i);
                if (flag) Items.enchantedBook.addStoredEnchantment(stack, instance);
                else stack.addEnchantment(instance.enchantment, instance.level);
            }
        }
        return stack;
    }

    /**
     * Creates a list of randomly chosen, mutually compatible enchantments for an item, or null if it cannot be enchanted.
     */
    public static List selectEnchantments(Random random, ItemStack ench, int level) {
        int value = ench.getItem().getItemEnchantability(ench);
        if (value <= 0) return null;
        // Enchantability is halved first; then two rolls of 0..value/4 are added to 1.
        value /= 2;
        value = 1 + random.nextInt((value >> 1) + 1) + random.nextInt((value >> 1) + 1);
        int mod = value + level;
        // A factor between 0.85 and 1.15, clustered around 1 because it is built from two uniform
        // floats.
        float enchMult = 1.0f + (random.nextFloat() + random.nextFloat() - 1.0f) * 0.15f;
        // Rounded to the nearest int; for example, mod 20 with a factor of 1.1 gives (int)22.5 =
        // 22.
        int finalLevel = (int) (mod * enchMult + 0.5f);
        if (finalLevel < 1) finalLevel = 1;
        ArrayList list = null;
        Map enchantments = getAvailableEnchantments(finalLevel, ench);
        if (enchantments != null && !enchantments.isEmpty()) {
            EnchantmentInstance instance = (EnchantmentInstance) WeightedRandom.randomItem(random, enchantments.values());
            if (instance != null) {
                list = new ArrayList();
                list.add(instance);
                // Each extra pick halves the level, so more picks grow less likely; the loop stops
                // once the roll of 0..49 exceeds it.
                for (int amount = finalLevel; random.nextInt(50) <= amount; amount >>= 1) {
                    // Drops every candidate that conflicts with a chosen one; the chosen
                    // enchantments conflict with themselves in this check, so they drop out as
                    // well.
                    Iterator iterator = enchantments.keySet().iterator();
                    while (iterator.hasNext()) {
                        int id = (Integer) iterator.next();
                        boolean flag = true;
                        Iterator j = list.iterator();
                        while (j.hasNext()) {
                            EnchantmentInstance property = (EnchantmentInstance) j.next();
                            Enchantment enchantment = property.enchantment;
                            Enchantment prop = Enchantment.enchantmentsList[id];
                            if (!enchantment.canApplyTogether(prop) || !prop.canApplyTogether(enchantment)) {
                                flag = false;
                                break;
                            }
                        }
                        if (!flag) iterator.remove();
                    }
                    // An empty pool ends further additions, but the loop still rolls until the
                    // chance fails.
                    if (!enchantments.isEmpty()) list.add((EnchantmentInstance) WeightedRandom.randomItem(random, enchantments.values()));
                }
            }
        }
        return list;
    }

    /**
     * Creates a map of enchantment ids to the enchantments whose enchantability range contains the given value, or null if there are none.
     */
    public static Map getAvailableEnchantments(int limit, ItemStack ench) {
        Item stack = ench.getItem();
        HashMap map = null;
        boolean flag = ench.getItem() == Items.book;
        Enchantment[] enchantments = Enchantment.enchantmentsList;
        int length = enchantments.length;
        for (int i = 0; i < length; ++i) {
            Enchantment enchantment = enchantments[i];
            // Books accept any enchantment allowed on books. The loop runs through every level, so
            // the highest level whose range contains the limit wins for each id.
            if (enchantment != null && (enchantment.canApply(ench) || stack == Items.book && enchantment.isAllowedOnBooks())) for (int j = enchantment.getMinLevel(); j <= enchantment.getMaxLevel(); ++j) if (limit >= enchantment.getMinEnchantability(j) && limit <= enchantment.getMaxEnchantability(j)) {
                if (map == null) map = new HashMap();
                map.put(enchantment.effectId, new EnchantmentInstance(enchantment, j));
            }
        }
        return map;
    }

    interface EnchantmentVisitor {
        public void apply(Enchantment p1, int p2);
    }

    /**
     * Accumulates protection across visits; total must be zeroed by the caller.
     */
    static class ProtectionCounter implements EnchantmentVisitor {
        public int total;
        public DamageSource damageSource;

        public ProtectionCounter() {
        }

        @Override
        public void apply(Enchantment enchantment, int value) {
            this.total += enchantment.calcModifierDamage(value, this.damageSource);
        }

        /**
         * The Object argument is ignored; this constructor just delegates to the default one.
         */
        ProtectionCounter(Object o) {
            this();
        }
    }

    static class DamageBonusCounter implements EnchantmentVisitor {
        public float total;
        public DamageType damageType;

        public DamageBonusCounter() {
        }

        @Override
        public void apply(Enchantment enchantment, int value) {
            this.total += enchantment.calcDamageBonus(value, this.damageType);
        }

        DamageBonusCounter(Object o) {
            this();
        }
    }

    static class UseApplier implements EnchantmentVisitor {
        public EntityLiving user;
        public Entity target;

        public UseApplier() {
        }

        @Override
        public void apply(Enchantment enchantment, int value) {
            enchantment.onUserHurt(this.user, this.target, value);
        }

        UseApplier(Object o) {
            this();
        }
    }

    static class AttackApplier implements EnchantmentVisitor {
        public EntityLiving attacker;
        public Entity target;

        public AttackApplier() {
        }

        @Override
        public void apply(Enchantment enchantment, int value) {
            enchantment.onEntityDamaged(this.attacker, this.target, value);
        }

        AttackApplier(Object o) {
            this();
        }
    }
}
