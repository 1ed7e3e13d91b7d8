/*
 * Single-argument consumer that may throw IOException; MapUtil2.forEachThrowing takes it.
 */
package unnamed;

import java.io.IOException;

public interface IOConsumer<T> {
    void accept(T t) throws IOException;
}
