package unnamed;

/**
 * The end of a transfer that gives.
 */
public interface SourceNode {
}
