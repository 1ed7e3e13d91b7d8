/*
 * Stores values in an array under integer ids. Freed ids are reused in the order they were freed
 * before any new id is issued. The array doubles when a new id reaches its current capacity.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.IntArrayFIFOQueue;

import java.util.Arrays;

public class IdIndexedArray<T> {
    private final IntArrayFIFOQueue freeIds;
    private T[] items;
    private int nextId;
    private int capacity;


    public IdIndexedArray(final int initialCapacity) {
        this.freeIds = new IntArrayFIFOQueue();
        this.items = (T[]) new Object[initialCapacity];
        this.capacity = initialCapacity;
    }

    public int add(final T value) {
        final int id = this.allocateId();
        // New ids only rise by one, so a single doubling covers the new id; for example capacity 4
        // and id 4 grows to 8.
        if (id >= this.capacity) {
            this.grow();
        }
        this.items[id] = value;
        return id;
    }

    private void grow() {
        this.capacity *= 2;
        this.items = Arrays.copyOf(this.items, this.capacity);
    }

    /**
     * Clears the slot and queues the id, so the next add reuses it before issuing a fresh one.
     */
    public void remove(final int id) {
        this.items[id] = null;
        this.freeIds.enqueue(id);
    }

    private int allocateId() {
        if (!this.freeIds.isEmpty()) {
            return this.freeIds.dequeueInt();
        }
        return this.nextId++;
    }

    public T get(final int id) {
        return this.items[id];
    }

    public void set(final int id, final T value) {
        this.items[id] = value;
    }

    /**
     * Returns the backing array itself, which grow replaces with a larger copy.
     */
    public Object[] getItems() {
        return this.items;
    }
}
