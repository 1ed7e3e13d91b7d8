/*
 * Names the two counter kinds, integer and double.
 */
package unnamed;

public enum CounterKind {
    INT, DOUBLE
}
