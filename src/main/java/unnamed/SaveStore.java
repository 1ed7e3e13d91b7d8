/*
 * Holds SaveEntry items that can be listed, filtered by name, added, removed and saved.
 */
package unnamed;

public interface SaveStore {
   void save();

   SaveEntry[] getAll();

   SaveEntry[] getAllByName(String name);

   void add(SaveEntry entry);

   void remove(SaveEntry entry);

   SaveEntry getFirst();
}
