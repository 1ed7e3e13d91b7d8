/*
 * Registers one entity's attribute instances and indexes each under both its attribute object and
 * its name, filling the two maps together so they stay in step. Lookups in either map give null
 * for an attribute never registered, and getAllAttributes follows registration order.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes a living entity has registered, looked up by attribute or by name.
 */
public class AttributeMap {
    public final Map<MobAttribute, AttributeInstance> attributes = new LinkedHashMap<>();
    public final Map<String, AttributeInstance> attributesByName = new LinkedHashMap<>();

    public AttributeInstance registerAttribute(MobAttribute attribute) {
        // Duplicates are caught by name, so two attribute objects with the same name cannot both
        // be registered.
        if (this.attributesByName.containsKey(attribute.getName())) {
            throw new IllegalArgumentException("Attribute is already registered!");
        }
        AttributeInstance instance = new AttributeInstance(attribute);
        this.attributes.put(attribute, instance);
        this.attributesByName.put(attribute.getName(), instance);
        return instance;
    }

    public AttributeInstance getAttributeInstance(MobAttribute attribute) {
        return this.attributes.get(attribute);
    }

    public AttributeInstance getAttributeInstanceByName(String name) {
        return this.attributesByName.get(name);
    }

    public Collection<AttributeInstance> getAllAttributes() {
        return this.attributes.values();
    }
}
