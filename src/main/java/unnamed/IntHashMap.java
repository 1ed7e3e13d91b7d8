/*
 * Hash map from primitive int keys to values using separate chaining: a power-of-two bucket array
 * whose buckets hold singly linked entries. Keys are spread by hash and bucketed by indexFor, and
 * put links new entries at the head of a chain. When an insertion finds size at the threshold, the
 * table doubles and transfer relinks every entry by its stored hash.
 */
package unnamed;

import java.util.Objects;

public class IntHashMap<V> {
   /**
    * The length must stay a power of two, since indexFor selects a bucket by masking.
    */
   public transient IntHashMap.Entry<V>[] table = new IntHashMap.Entry[16];
   public transient int size;
   /**
    * Starts at 16 × 0.75; resize recomputes it from loadFactor.
    */
   public int threshold = 12;
   public float loadFactor = 0.75F;

   /**
    * Folds high bits into the low ones, so keys that differ only in their upper bits still land in
    * different buckets after masking.
    */
   public static int hash(int value) {
      value = value ^ value >>> 20 ^ value >>> 12;
      return value ^ value >>> 7 ^ value >>> 4;
   }

   /**
    * Masks with length − 1, which equals modulo only for a power-of-two length. Example: hash 37
    * in a table of 16 gives 37 & 15 = 5.
    */
   public static int indexFor(int valueAndTableLength, int tableLength) {
      return valueAndTableLength & tableLength - 1;
   }

   /**
    * Returns null both when the key is missing and when it maps to null; containsKey tells the two
    * cases apart.
    */
   public V get(int keyIn) {
      int hash = hash(keyIn);
      for(IntHashMap.Entry entry = table[indexFor(hash, table.length)]; entry != null; entry = entry.next) {
         if(entry.key == keyIn) {
            return (V)entry.value;
         }
      }

      return null;
   }

   public boolean containsKey(int keyIn) {
      return getEntry(keyIn) != null;
   }

   IntHashMap.Entry<V> getEntry(int keyIn) {
      int hash = hash(keyIn);
      for(IntHashMap.Entry entry = table[indexFor(hash, table.length)]; entry != null; entry = entry.next) {
         if(entry.key == keyIn) {
            return entry;
         }
      }

      return null;
   }

   /**
    * An existing key gets its value replaced without changing size; otherwise a new entry is
    * added.
    */
   public void put(int keyIn, V valueIn) {
      int hash = hash(keyIn);
      int index = indexFor(hash, table.length);
      for(IntHashMap.Entry entry = table[index]; entry != null; entry = entry.next) {
         if(entry.key == keyIn) {
            entry.value = valueIn;
            return;
         }
      }

      createEntry(hash, keyIn, valueIn, index);
   }

   public void resize(int newSize) {
      // At 2^30 buckets the table stops growing, and the threshold is raised to Integer.MAX_VALUE
      // so no further resize is attempted.
      if(table.length == 1073741824) {
         threshold = Integer.MAX_VALUE;
      } else {
         IntHashMap.Entry[] newTable = new IntHashMap.Entry[newSize];
         transfer(newTable);
         table = newTable;
         threshold = (int)((float)newSize * loadFactor);
      }
   }

   /**
    * Each entry moves by its stored hash, so nothing is rehashed. Pushing entries onto the new
    * bucket heads reverses their order within a chain.
    */
   public void transfer(IntHashMap.Entry<V>[] newTable) {
      IntHashMap.Entry[] oldTable = table;
      int newCapacity = newTable.length;
      for(int i = 0; i < oldTable.length; ++i) {
         IntHashMap.Entry entry = oldTable[i];
         if(entry != null) {
            oldTable[i] = null;
            IntHashMap.Entry next;
            do {
               next = entry.next;
               int index = indexFor(entry.hash, newCapacity);
               entry.next = newTable[index];
               newTable[index] = entry;
               entry = next;
            } while(next != null);
         }
      }
   }

   public V remove(int keyIn) {
      IntHashMap.Entry entry = removeEntry(keyIn);
      return (V)(entry == null?null:entry.value);
   }

   IntHashMap.Entry<V> removeEntry(int keyIn) {
      int index = indexFor(hash(keyIn), table.length);
      IntHashMap.Entry prev = table[index];
      IntHashMap.Entry entry;
      IntHashMap.Entry next;
      // prev trails entry so an interior match can be unlinked; when the match is the bucket head,
      // the bucket itself is repointed. A missing key ends the loop with entry null, so null is
      // returned and size is unchanged.
      for(entry = prev; entry != null; entry = next) {
         next = entry.next;
         if(entry.key == keyIn) {
            --size;
            if(prev == entry) {
               table[index] = next;
            } else {
               prev.next = next;
            }

            return entry;
         }
         prev = entry;
      }
      return entry;
   }

   /**
    * Empties the buckets but keeps the current table length and threshold, so capacity never
    * shrinks.
    */
   public void clear() {
      IntHashMap.Entry[] dummy = table;
      for(int i = 0; i < dummy.length; ++i) {
         dummy[i] = null;
      }
      size = 0;
   }

   public void createEntry(int hash, int key, V value, int bucketIndex) {
      IntHashMap.Entry entry = table[bucketIndex];
      table[bucketIndex] = new IntHashMap.Entry(hash, key, value, entry);
      // Compares size before the increment: with 16 buckets and threshold 12, the 13th insertion
      // finds size 12 and doubles the table to 32, with threshold 24.
      if(size++ >= threshold) {
         resize(2 * table.length);
      }
   }

   static class Entry<V> {
      int hash;
      int key;
      V value;
      Entry<V> next;

      Entry(int hashIn, int keyIn, V valueIn, IntHashMap.Entry<V> nextIn) {
         value = valueIn;
         next = nextIn;
         key = keyIn;
         hash = hashIn;
      }

      public int getKey() {
         return key;
      }

      public V getValue() {
         return value;
      }

      @Override
      public boolean equals(Object p_equals_1_) {
         if(!(p_equals_1_ instanceof IntHashMap.Entry)) {
            return false;
         } else {
            IntHashMap.Entry other = (IntHashMap.Entry)p_equals_1_;
            // Entries are equal when both key and value are equal. hashCode uses the key alone,
            // which stays consistent with this.
            if(Objects.equals(Integer.valueOf(this.getKey()), Integer.valueOf(other.getKey()))) {
               return Objects.equals(this.getValue(), other.getValue());
            }

            return false;
         }
      }

      @Override
      public int hashCode() {
         return IntHashMap.hash(key);
      }

      @Override
      public String toString() {
         return this.getKey() + "=" + this.getValue();
      }
   }
}
