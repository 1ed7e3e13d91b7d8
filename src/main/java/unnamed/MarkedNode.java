/*
 * Marker interface extending Node with no members; IdExpr implements it.
 */
package unnamed;

public interface MarkedNode extends Node {
}
