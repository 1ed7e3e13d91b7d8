package unnamed;

/**
 * The end of a transfer that receives.
 */
public interface TargetNode {
}
