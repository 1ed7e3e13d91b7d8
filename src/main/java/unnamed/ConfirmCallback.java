package unnamed;

/**
 * What a confirmation screen reports its answer to: whether the player agreed, and the id the
 * question was asked with.
 */
public interface ConfirmCallback {
    /**
     * The id tells apart questions that share one callback.
     */
    void confirmClicked(boolean result, int id);
}
