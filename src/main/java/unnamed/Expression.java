package unnamed;

/**
 * A syntax element that stands for a value.
 */
public interface Expression extends Syntax {
}
