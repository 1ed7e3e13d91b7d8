package unnamed;

/**
 * Any element of a parsed expression.
 */
public interface Syntax {
}
