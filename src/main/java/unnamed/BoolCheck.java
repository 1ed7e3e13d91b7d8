/*
 * Boolean test whose default checkNot returns the negated check result.
 */
package unnamed;

/**
 * Simple bool operation.
 */
public interface BoolCheck {

    boolean check();

    default boolean checkNot() {
        return !check();
    }
}
