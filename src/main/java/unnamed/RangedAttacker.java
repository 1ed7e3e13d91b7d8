package unnamed;

/**
 * Entities that can perform a ranged attack.
 */
public interface RangedAttacker {
    /**
     * The float is passed to the attack as it is.
     */
    void performRangedAttack(EntityLiving entityliving, float f);
}
