/*
 * Function that may throw IOException; MapUtil2.allMatchThrowing uses it as a predicate.
 */
package unnamed;

import java.io.IOException;

public interface IOFunction<T, R> {
    R apply(T t) throws IOException;
}
