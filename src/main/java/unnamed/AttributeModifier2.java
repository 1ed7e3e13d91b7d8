/*
 * Describes one modifier as an id, name, amount and operation, with equality and hashing by id
 * alone, so sets and maps treat modifiers sharing an id as the same one whatever their amounts.
 * The saved flag, true unless changed, is set through a setter that returns the modifier for
 * chaining.
 */
package unnamed;

import java.util.UUID;

/**
 * A change to an attribute's value. Operation 0 adds the amount to the base, 1 adds base times
 * amount, 2 multiplies the result by one plus the amount.
 */
public class AttributeModifier2 {
    public final UUID id;
    public final String name;
    public final double amount;
    public final int operation;
    public boolean saved = true;

    public AttributeModifier2(String name, double amount, int operation) {
        // Draws a fresh random id each time, so two modifiers built this way with identical name
        // and amount are still distinct.
        this(UUID.randomUUID(), name, amount, operation);
    }

    public AttributeModifier2(UUID id, String name, double amount, int operation) {
        // Only operations 0 to 2 are accepted, the three passes AttributeInstance applies.
        if (operation < 0 || operation > 2) {
            throw new IllegalArgumentException("Invalid operation " + operation);
        }
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID getID() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getOperation() {
        return this.operation;
    }

    public double getAmount() {
        return this.amount;
    }

    public boolean isSaved() {
        return this.saved;
    }

    public AttributeModifier2 setSaved(boolean saved) {
        this.saved = saved;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AttributeModifier2 && this.id.equals(((AttributeModifier2) other).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
