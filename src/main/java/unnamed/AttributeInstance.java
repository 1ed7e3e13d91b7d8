/*
 * Keeps an entity's base value for one attribute plus modifiers keyed by their id, and computes
 * the final value lazily: any change to the base or to the set of modifiers marks the cache stale,
 * and the next read recomputes it. Modifiers stay in insertion order and are applied in three
 * passes by operation before the attribute clamps the result.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One entity's value of an attribute: a base value and the modifiers applied on top of it.
 */
public class AttributeInstance {
    public final MobAttribute attribute;
    public final Map<UUID, AttributeModifier2> modifiers = new LinkedHashMap<>();
    public double baseValue;
    public double cachedValue;
    /**
     * Starts true so the first read computes the value.
     */
    public boolean needsUpdate = true;

    public AttributeInstance(MobAttribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    public MobAttribute getAttribute() {
        return this.attribute;
    }

    public double getBaseValue() {
        return this.baseValue;
    }

    public void setBaseValue(double value) {
        // Setting the same value leaves the cached result valid.
        if (value != this.baseValue) {
            this.baseValue = value;
            this.needsUpdate = true;
        }
    }

    public Collection<AttributeModifier2> getModifiers() {
        return this.modifiers.values();
    }

    public AttributeModifier2 getModifier(UUID id) {
        return this.modifiers.get(id);
    }

    public void applyModifier(AttributeModifier2 modifier) {
        // Each id may appear once; applying a second modifier with the same id throws instead of
        // replacing the first.
        if (this.modifiers.containsKey(modifier.getID())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.modifiers.put(modifier.getID(), modifier);
        this.needsUpdate = true;
    }

    public void addModifier(AttributeModifier2 modifier) {
        this.applyModifier(modifier);
    }

    public void removeModifier(AttributeModifier2 modifier) {
        // Lookup is by id only, so any modifier sharing the id removes the stored one; an unknown
        // id leaves the cache untouched.
        if (this.modifiers.remove(modifier.getID()) != null) {
            this.needsUpdate = true;
        }
    }

    public void removeAllModifiers() {
        this.modifiers.clear();
        this.needsUpdate = true;
    }

    public double getAttributeValue() {
        if (this.needsUpdate) {
            this.cachedValue = this.computeValue();
            this.needsUpdate = false;
        }
        return this.cachedValue;
    }

    public double getValue() {
        return this.getAttributeValue();
    }

    /**
     * Operation 0 amounts are summed onto the base first; each operation 1 amount then adds that
     * sum times itself, so they do not compound; operation 2 multiplies the running result.
     * Example: base 10, +2 (op 0), 0.5 (op 1), 0.1 (op 2) gives 12, then 12 + 6 = 18, then 18 ×
     * 1.1 = 19.8, before clamping.
     */
    private double computeValue() {
        double value = this.baseValue;
        for (AttributeModifier2 modifier : this.modifiers.values()) {
            if (modifier.getOperation() == 0) {
                value += modifier.getAmount();
            }
        }
        double result = value;
        for (AttributeModifier2 modifier : this.modifiers.values()) {
            if (modifier.getOperation() == 1) {
                result += value * modifier.getAmount();
            }
        }
        for (AttributeModifier2 modifier : this.modifiers.values()) {
            if (modifier.getOperation() == 2) {
                result *= 1.0D + modifier.getAmount();
            }
        }
        return this.attribute.clampValue(result);
    }
}
