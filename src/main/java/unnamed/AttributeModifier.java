/*
 * Describes one change applied to an attribute: an amount, a per-level step, a base value and a
 * bonus, plus an optional lifetime measured in milliseconds from a start time. Instances come from
 * the full constructor, from the two-argument one that leaves every number at its default, or from
 * the Builder, whose fields and defaults mirror this class and are passed unchanged to the full
 * constructor. isExpired compares elapsed wall-clock time with duration, and equality covers every
 * field.
 */
package unnamed;

import java.util.Objects;
import java.util.UUID;

public class AttributeModifier implements Cloneable
{
    public Attribute attribute;
    private UUID uuid;
    private double amount = 0;
    private double perLevel = 0;

    private double baseValue = 0;
    private double bonus = 0;
    // Длительность эффекта, -1 — бессрочно
    private long duration = -1;
    /**
     * Taken when the object is created, so a modifier with a duration starts counting down at
     * construction unless setStartTime or the full constructor supplies another time.
     */
    private long startTime = System.currentTimeMillis();

    public AttributeModifier(Attribute attribute, UUID uuid, double amount, double perLevel, double baseValue, double bonus, long duration, long startTime)
    {
        this.attribute = attribute;
        this.uuid = uuid;
        this.amount = amount;
        this.perLevel = perLevel;
        this.baseValue = baseValue;
        this.bonus = bonus;
        this.duration = duration;
        this.startTime = startTime;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * A duration of -1 never expires. Otherwise, with duration 1000 and startTime t, the result is
     * false at t+999 and true from t+1000 on; any other negative duration is expired at once
     * unless startTime lies in the future.
     */
    public boolean isExpired() {
        return duration != -1 && (System.currentTimeMillis() - startTime >= duration);
    }

    public AttributeModifier(Attribute attribute, UUID uuid)
    {
        this.attribute = attribute;
        this.uuid = uuid;
    }

    /**
     * Every field, startTime included, takes part, so two modifiers built a millisecond apart are
     * unequal, and changing a field through a setter while the object sits in a hash-based set or
     * as a map key changes its hash code.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AttributeModifier that = (AttributeModifier) o;
        return Double.compare(that.amount, amount) == 0 && Double.compare(that.perLevel, perLevel) == 0 && Double.compare(that.baseValue, baseValue) == 0 && Double.compare(that.bonus, bonus) == 0 && duration == that.duration && startTime == that.startTime && attribute == that.attribute && Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(attribute, uuid, amount, perLevel, baseValue, bonus, duration, startTime);
    }

    public Attribute getAttribute()
    {
        return attribute;
    }

    public UUID getUuid()
    {
        return uuid;
    }

    public void setUuid(UUID uuid)
    {
        this.uuid = uuid;
    }

    public double getPerLevel()
    {
        return perLevel;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setAmount(double amount)
    {
        this.amount = amount;
    }

    public double getAmount()
    {
        return amount;
    }

    public long getDuration()
    {
        return duration;
    }

    public double getBonus()
    {
        return bonus;
    }

    public void setPerLevel(double perLevel)
    {
        this.perLevel = perLevel;
    }

    public void setBaseValue(double baseValue)
    {
        this.baseValue = baseValue;
    }

    public void setBonus(double bonus)
    {
        this.bonus = bonus;
    }

    public double getBaseValue()
    {
        return baseValue;
    }

    public void setAttribute(Attribute attribute)
    {
        this.attribute = attribute;
    }

    public static class Builder
    {
        public Attribute attribute;
        private UUID uuid;
        private double amount = 0;
        private double perLevel = 0;

        private double baseValue = 0;
        private double bonus = 0;
        // Длительность эффекта, -1 — бессрочно
        private long duration = -1;
        /**
         * Captured when the Builder is made, not at build(), so time spent between the two already
         * counts toward the duration.
         */
        private long startTime = System.currentTimeMillis();

        public Builder withStartTime(long startTime)
        {
            this.startTime = startTime;
            return this;
        }

        public Builder withDuration(long duration)
        {
            this.duration = duration;
            return this;
        }

        public Builder withBonus(double bonus)
        {
            this.bonus = bonus;
            return this;
        }

        public Builder withBaseValue(double baseValue)
        {
            this.baseValue = baseValue;
            return this;
        }

        public Builder withPerLevel(double perLevel)
        {
            this.perLevel = perLevel;
            return this;
        }

        public Builder withAmount(double amount)
        {
            this.amount = amount;
            return this;
        }

        public Builder withUuid(UUID uuid)
        {
            this.uuid = uuid;
            return this;
        }

        public Builder withAttribute(Attribute attribute)
        {
            this.attribute = attribute;
            return this;
        }

        /**
         * Fields never set keep their defaults: uuid and attribute null, numbers 0, duration -1.
         */
        public AttributeModifier build()
        {
            return new AttributeModifier(attribute, uuid, amount, perLevel, baseValue, bonus, duration, startTime);
        }
    }
}
