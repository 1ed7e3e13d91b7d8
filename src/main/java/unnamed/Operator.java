/*
 * Syntax element declaring an arity and a transform from one node to another.
 */
package unnamed;

public interface Operator extends Syntax {

    int getArity();

    Node apply(Node input);
}
