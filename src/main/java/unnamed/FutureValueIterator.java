/*
 * Yields the results of a deque of futures in head-to-tail order, consuming the deque as it goes.
 * hasNext blocks through Waiter until the head future is done, and cancelled futures are skipped.
 * Other failures from join are not caught.
 */
package unnamed;

import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

public class FutureValueIterator<T> implements Iterator<T> {
    private final Deque<CompletableFuture<T>> futures;
    /**
     * Result fetched by hasNext and held until next hands it out; null means nothing is buffered.
     */
    private T nextValue;

    public FutureValueIterator(final Deque<CompletableFuture<T>> futures) {
        this.nextValue = null;
        this.futures = futures;
    }

    @Override
    public boolean hasNext() {
        if (this.nextValue != null) {
            return true;
        }
        this.advance();
        return this.nextValue != null;
    }

    /**
     * Takes futures from the head until one yields a result. A CancellationException from join
     * discards that future, and the loop moves on to the next one.
     */
    private void advance() {
        while (!this.futures.isEmpty()) {
            CompletableFuture<T> future = this.futures.remove();
            try {
                Waiter.await(future::isDone);
                this.nextValue = future.join();
                break;
            }
            catch (CancellationException ignored) {
            }
        }
    }

    @Override
    public T next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        T value = this.nextValue;
        this.nextValue = null;
        return value;
    }
}
