/*
 * Keeps the most recent items up to a fixed capacity in a ring array, overwriting the oldest once
 * it is full. add writes at head, advances head modulo the capacity and grows size until it
 * reaches the capacity. toArray copies the last size slots ending just before head, oldest first.
 * add and toArray take a shared read-write lock around their work.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CircularBuffer {

    public Object[] elements;
    public int head;
    public int size;
    public Class componentType;
    public ReadWriteLock lock = new ReentrantReadWriteLock();

    public CircularBuffer(Class componentType, int capacity) {
        this.componentType = componentType;
        // The backing array has the given component type and length, so capacity is fixed here and
        // stays at least as large as size.
        this.elements = (Object[]) Array.newInstance(componentType, capacity);
    }

    public Object add(Object object) {
        this.lock.writeLock().lock();
        // The newest item goes at head; once the buffer is full, this slot holds the oldest item
        // and is overwritten.
        this.elements[this.head] = object;
        this.head = (this.head + 1) % capacity();
        // size stops at the capacity, so after the first wrap it stays equal to the array length.
        if (this.size < capacity()) {
            ++this.size;
        }
        this.lock.writeLock().unlock();
        return object;
    }

    public int capacity() {
        this.lock.readLock().lock();
        int length = this.elements.length;
        this.lock.readLock().unlock();
        return length;
    }

    public Object[] toArray() {
        this.lock.readLock().lock();
        // The copy is typed with componentType and sized to the current item count, not to the
        // capacity.
        Object[] arr = (Object[]) Array.newInstance(componentType, size);
        for (int i = 0; i < this.size; ++i) {
            // Walks forward from the oldest slot. Java's % keeps the sign of its left side, so the
            // result can be negative: with capacity 4, head 1 and size 4, i = 0 gives -3, which is
            // corrected to slot 1.
            int j = (this.head - this.size + i) % this.capacity();
            if (j < 0) {
                j += this.capacity();
            }
            arr[i] = this.elements[j];
        }
        this.lock.readLock().unlock();
        return arr;
    }

}
