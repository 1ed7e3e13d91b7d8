/*
 * Exposes EntryItem entries as a list, by index, or by name and index, and removes an entry by
 * index.
 */
package unnamed;

import java.util.List;

public interface EntryList2 {
   List<EntryItem> getEntries();

   EntryItem getEntry(int index);

   EntryItem findEntry(String name, int index);

   EntryItem removeEntry(int index);
}
