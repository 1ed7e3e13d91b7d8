package unnamed;

/**
 * Told about the steps of a traverser; each traverser says which listeners it accepts.
 */
public interface TraverserListener {
}
