/*
 * Two-argument consumer whose accept may throw IOException, unlike BiConsumer.
 */
package unnamed;

import java.io.IOException;

public interface IOBiConsumer<T, V> {
    void accept(T t, V v) throws IOException;
}
