package unnamed;

/**
 * Something that can be launched in a direction with a speed and some spread.
 */
public interface Projectile {
    /**
     * x, y and z give the direction; velocity and inaccuracy set speed and spread.
     */
    void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy);
}
