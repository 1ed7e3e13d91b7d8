/*
 * Narrows AutoCloseable so close declares no checked exception, letting callers skip try-catch.
 */
package unnamed;

public interface AudioResource extends AutoCloseable {
    void close();
}
