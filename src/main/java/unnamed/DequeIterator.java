/*
 * Iterator that drains a deque: each next removes the head, so iterating empties it, and next on
 * an empty deque throws from Deque.remove.
 */
package unnamed;

import java.util.Deque;
import java.util.Iterator;

public class DequeIterator<T> implements Iterator<T> {
    private final Deque<T> deque;

    public DequeIterator(final Deque<T> deque) {
        this.deque = deque;
    }

    @Override
    public boolean hasNext() {
        return !this.deque.isEmpty();
    }

    @Override
    public T next() {
        return this.deque.remove();
    }
}
