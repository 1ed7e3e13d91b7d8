/*
 * An immutable component that bundles a player with combat figures: minimum and maximum damage,
 * range, accuracy, maximum health and speed.
 */
package unnamed;

public class ModelStats extends Component
{
    private final PlayerEntity2 player;
    private final int           maxDamage;
    private final int           minDamage;
    private final int           range;
    private final int           accuracy;
    private final int           maxHealth;
    private final int           speed;
    
    /**
     * Argument order matters: maxDamage comes before minDamage, followed by range, accuracy,
     * maxHealth and speed. No check relates the minimum to the maximum, so callers must pass them
     * in exactly this order.
     */
    public ModelStats(final PlayerEntity2 player, final int maxDamage, final int minDamage, final int range, final int accuracy, final int maxHealth, final int speed) {
        this.player = player;
        this.maxDamage = maxDamage;
        this.minDamage = minDamage;
        this.range = range;
        this.accuracy = accuracy;
        this.maxHealth = maxHealth;
        this.speed = speed;
    }
    
    public int getMaxHealth() {
        return this.maxHealth;
    }
    
    public PlayerEntity2 getOwner() {
        return this.player;
    }
    
    public int getMinDamage() {
        return this.minDamage;
    }
    
    public int getMaxDamage() {
        return this.maxDamage;
    }
    
    public int getSpeed() {
        return this.speed;
    }
    
    public int getRange() {
        return this.range;
    }
    
    public int getAccuracy() {
        return this.accuracy;
    }
}
