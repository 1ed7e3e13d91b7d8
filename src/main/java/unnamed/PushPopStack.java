package unnamed;

/**
 * A value that can save copies of itself: push saves the current state, pop restores the last
 * saved one.
 */
public interface PushPopStack {
    /**
     * pop restores the state of the latest unmatched push; isEmpty reports that none is saved.
     */
    Object push();

    Object pop();

    boolean isEmpty();
}
