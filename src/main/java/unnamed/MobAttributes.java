/*
 * Holds the shared attribute definitions as constants, each created once when the class loads;
 * maxHealth, movementSpeed and jumpStrength are also flagged through setShouldWatch.
 */
package unnamed;

/**
 * The attributes every living entity or mob may register.
 */
public class MobAttributes {
    /**
     * A maximum of Double.MAX_VALUE leaves the value bounded only from below, at zero.
     */
    public static final MobAttribute maxHealth = new MobAttribute("generic.maxHealth", 20.0D, 0.0D, Double.MAX_VALUE).setShouldWatch(true);
    public static final MobAttribute followRange = new MobAttribute("generic.followRange", 32.0D, 0.0D, 2048.0D);
    /**
     * Clamped to between 0 and 1, so a resistance can never go past full.
     */
    public static final MobAttribute knockbackResistance = new MobAttribute("generic.knockbackResistance", 0.0D, 0.0D, 1.0D);
    public static final MobAttribute movementSpeed = new MobAttribute("generic.movementSpeed", 0.699999988079071D, 0.0D, Double.MAX_VALUE).setShouldWatch(true);
    public static final MobAttribute attackDamage = new MobAttribute("generic.attackDamage", 2.0D, 0.0D, Double.MAX_VALUE);
    public static final MobAttribute jumpStrength = new MobAttribute("horse.jumpStrength", 0.7D, 0.0D, 2.0D).setShouldWatch(true);
}
