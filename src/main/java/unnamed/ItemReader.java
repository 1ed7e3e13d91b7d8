package unnamed;

import java.io.IOException;

/**
 * Reads one element of a collection from an input.
 */
@FunctionalInterface
public interface ItemReader<I, T> {
    /**
     * The IOException lets a failed read end reading the whole collection.
     */
    T apply(I in) throws IOException;
}
