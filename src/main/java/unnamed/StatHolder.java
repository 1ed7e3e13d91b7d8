/*
 * Stores per-attribute modifiers in the implementer's map. setStat replaces any entry with a
 * modifier whose per-level amount is the given value. getStat and getStatFor read that amount back
 * and return 0.0 when no entry exists.
 */
package unnamed;

import java.util.Map;

public interface StatHolder
{
    Map<Attribute, AttributeModifier> getStatMap();
    
    default void setStat(final Attribute attribute, final double value) {
        this.getStatMap().put(attribute, AttributeModifier.builder().withAttribute(attribute).withPerLevel(value).build());
    }
    
    default double getStat(final Attribute attr) {
        final AttributeModifier modifier = this.getStatMap().get(attr);
        return (modifier == null) ? 0.0 : modifier.getPerLevel();
    }
    
    default double getStatFor(final ItemStack item, final Attribute attr) {
        // The item is checked only for null; if it is present, its contents do not affect the
        // result.
        if (item != null && this.getStatMap().containsKey(attr)) {
            return this.getStatMap().get(attr).getPerLevel();
        }
        return 0.0;
    }
}
