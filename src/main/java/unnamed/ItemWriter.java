package unnamed;

import java.io.IOException;

/**
 * Writes one element of a collection to an output.
 */
@FunctionalInterface
public interface ItemWriter<O, T> {
    /**
     * A writer may fail with IOException while writing to the output.
     */
    void write(O out, T value) throws IOException;
}
