package unnamed;

/**
 * Rules for how incoming damage is shared out before it reaches a living entity's health.
 */
public class CombatRules {

    /** The step of a hit that armour with its own absorption rule takes. */
    public static class Armor {

        /**
         * The damage left after the worn pieces that carry an absorption rule of their own took
         * their share. No item of this game carries one; plain armour points are counted after
         * this step by EntityLiving.getDamageAfterArmor, so the damage passes on whole.
         */
        public static float applyArmor(EntityLiving entity, ItemStack[] armor, DamageSource source, float damage) {
            return damage;
        }
    }
}
