package unnamed;

/**
 * Base of the expression nodes.
 */
public abstract class SyntaxBase implements Expression {
}
