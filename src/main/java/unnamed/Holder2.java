/*
 * Supplies a target entity and an int kind; several interfaces here extend it.
 */
package unnamed;

public interface Holder2 {
   TargetAwareEntity getTarget();

   int getKind();
}
