/*
 * Holds ItemStack2 slots per index, set in groups of three or two. It also has a name, per-index
 * levels, a count, capacity and max, and index-based insert, replace, take-out and put-in
 * operations that take an Animal.
 */
package unnamed;

public interface SlotContainer extends Holder2 {
   void setSlots(int index, ItemStack2 first, ItemStack2 second, ItemStack2 third);

   void setSlotPair(int index, ItemStack2 first, ItemStack2 second);

   ItemStack2 getSlot(int index);

   ItemStack2[] getSlotsAt(int index);

   void setCount(int count);

   void setName(String name);

   String getName();

   int getLevel(int index);

   int insert(int index, Animal stack);

   void reset();

   void setLevel(int level);

   void replace(int index, Animal stack);

   boolean hasSpace(int index);

   boolean tryInsert(int index, Animal stack);

   void setCapacity(int capacity);

   void takeOut(int index, Animal stack);

   void setMax(int max);

   void putIn(int index, Animal stack);
}
