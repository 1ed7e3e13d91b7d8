/*
 * Holds one attribute's current amount, never stored below zero, with an optional ceiling where a
 * max of -1 means unbounded.
 */
package unnamed;

import java.io.Serializable;

@Saved
public class BoundedStat implements Serializable
{
    private final Attribute type;
    private double value;
    private double max = -1;

    public BoundedStat(Attribute type)
    {
        this.type = type;
    }

    public BoundedStat(Attribute type, double value)
    {
        this.type = type;
        this.value = value;
    }

    public BoundedStat(Attribute type, double value, double maxValue)
    {
        this.type = type;
        this.value = value;
        this.max = maxValue;
    }

    public Attribute getType()
    {
        return type;
    }

    public double getValue()
    {
        return value;
    }

    public void setValue(double value)
    {
        // Setting a value above a set max raises max to that value rather than clamping; a
        // negative value is stored as 0.
        if(max != -1 && value > max) max = value;
        this.value = value >= 0 ? value : 0;
    }

    public void addValue(double value)
    {
        // With max at -1 the sum is stored unclamped; otherwise it is clamped to max. Example:
        // value 5, add 3 gives 8 when no max is set.
        if(this.value != max) setValue(max == -1 ? this.value + value : Math.min(this.value + value, max));
    }

    public void setMax(double max)
    {
        this.max = max;
    }

    public void resetToBase()
    {
        // Writes the default directly, skipping setValue's floor at zero and its max adjustment.
        value = type.getDefaultValue();
    }

    public boolean consume(double value)
    {
        // Example: with value 10, consume 4 stores 6 and returns true; consume 12 returns false
        // and leaves 10.
        if(this.value >= value)
        {
            setValue(this.value - value);

            return true;
        }

        return false;
    }

    public double getMax()
    {
        return max;
    }
}
