/*
 * A Holder2 subtype that adds no members, so implementers supply only the target and the kind.
 */
package unnamed;

public interface Decorated extends Holder2 {
}
