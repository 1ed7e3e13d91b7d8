/*
 * Maps int slots to TextStyle values, with checks for slot presence and locks, plus size and
 * clearing.
 */
package unnamed;

public interface Inventory2 {
   void set(int slot, TextStyle style);

   TextStyle get(int slot);

   boolean hasSlot(int slot);

   boolean isLocked(int slot);

   int size();

   void clear();
}
