package unnamed;

/**
 * How hard an explosion pushes an entity.
 */
public class ExplosionKnockback {
    /**
     * The blast strength that reaches the entity; armour protection against explosions (0 to 25)
     * takes up to 60% of it off a living entity.
     */
    public static double getKnockback(Entity entity, double strength) {
        if (entity instanceof EntityLiving) {
            int protection = EnchantmentHelper.getProtectionAmount(((EntityLiving) entity).getEquipment(), DamageSource.fromExplosion(null));
            // Protection 10 takes off 24%, so strength 1.0 becomes 0.76; 25 and above stay capped
            // at 60%.
            strength -= strength * 0.6D * Math.min(25, protection) / 25.0D;
        }
        return strength;
    }
}
