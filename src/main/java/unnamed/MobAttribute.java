/*
 * Holds one named numeric attribute with a default value and an inclusive minimum and maximum.
 * clampValue forces any value into that range, and setShouldWatch sets a flag and returns the same
 * object so it can be chained onto the constructor.
 */
package unnamed;

/**
 * A kind of value a living entity has (health, speed, reach…): its name, default and bounds.
 */
public class MobAttribute {
    public final String name;
    public final double defaultValue;
    public final double minValue;
    public final double maxValue;
    public boolean shouldWatch;

    public MobAttribute(String name, double defaultValue, double minValue, double maxValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public MobAttribute setShouldWatch(boolean watch) {
        this.shouldWatch = watch;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public double getDefaultValue() {
        return this.defaultValue;
    }

    /**
     * Takes the smaller of value and the maximum, then the larger of that and the minimum: with
     * bounds 0 and 1, 1.5 gives 1.0 and -0.2 gives 0.0.
     */
    public double clampValue(double value) {
        return Math.max(this.minValue, Math.min(this.maxValue, value));
    }
}
