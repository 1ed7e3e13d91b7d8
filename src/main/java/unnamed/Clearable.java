/*
 * Declares one clear() operation for objects whose state can be reset.
 */
package unnamed;

public interface Clearable {
    void clear();
}
