/*
 * Names a group of item definitions; the list passed in is stored and handed back as the same
 * reference, not a copy.
 */
package unnamed;

import java.util.List;

public class ItemCategory
{
    private final String         name;
    private final List<ItemDefinition> items;
    
    public ItemCategory(final String name, final List<ItemDefinition> items) {
        this.name = name;
        this.items = items;
    }
    
    public String getName() {
        return this.name;
    }
    
    public List<ItemDefinition> getItems() {
        return this.items;
    }
}
