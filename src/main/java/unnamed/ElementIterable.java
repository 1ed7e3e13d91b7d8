/*
 * An Iterable marker interface that adds no members of its own.
 */
package unnamed;

public interface ElementIterable extends Iterable {
}
