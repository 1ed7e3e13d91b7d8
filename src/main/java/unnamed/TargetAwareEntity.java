/*
 * Adds no members of its own; every implementer is Feedable.
 */
package unnamed;

public interface TargetAwareEntity extends Feedable {
}
