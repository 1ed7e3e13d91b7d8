package unnamed;

import java.io.IOException;

/**
 * Reads the next element of a collection from a source it already holds.
 */
@FunctionalInterface
public interface ValueReader<T> {
    /**
     * Each call returns the next element. A failed read surfaces as an IOException.
     */
    T call() throws IOException;
}
