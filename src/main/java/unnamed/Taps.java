/*
 * Runs a consumer on a value and returns that same value, for chaining.
 */
package unnamed;

import java.util.function.Consumer;

public class Taps {
    public static <T> T tap(T value, final Consumer<T> consumer) {
        consumer.accept(value);
        return value;
    }
}
