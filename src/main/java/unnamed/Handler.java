/*
 * Generic contract with two calls: reset, and create, which yields a T.
 */
package unnamed;

public interface Handler<T> {
    void reset();
    T create();
}
