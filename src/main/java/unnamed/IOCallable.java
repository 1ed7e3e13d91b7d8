/*
 * Callable-like supplier whose call may throw only IOException.
 */
package unnamed;

import java.io.IOException;

public interface IOCallable<T> {
    T call() throws IOException;
}
