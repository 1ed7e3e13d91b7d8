/*
 * Exposes a list of equipment slot categories; ClothingLayerSelector reads only the first entry.
 */
package unnamed;

import java.util.List;

public interface HasCategories
{
    List<ItemGrid2.EquipSlot> getCategories();
}
