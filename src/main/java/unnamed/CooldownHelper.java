package unnamed;

/**
 * Helper that sets an entity's hurt resistance time to 100.
 */
public class CooldownHelper {
    public static void resetCooldown(EntityLiving entity) {
        // Sets the value to 100 no matter what it was before.
        entity.hurtResistantTime = 100;
    }
}
