/*
 * A Holder2 subtype that adds no members of its own.
 */
package unnamed;

public interface Hoverable extends Holder2 {
}
