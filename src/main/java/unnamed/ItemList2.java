/*
 * Gives ItemData entries as one list or singly by index.
 */
package unnamed;

import java.util.List;

public interface ItemList2 {
   List<ItemData> getItems();

   ItemData getItem(int index);
}
