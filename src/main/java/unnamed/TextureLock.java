package unnamed;

/**
 * The monitor that texture binding and allocation synchronize on, so that a bind and the
 * parameter calls after it are not interleaved with another thread's.
 */
public final class TextureLock {
    /**
     * Private so that no instance is ever made.
     */
    private TextureLock() {
    }
}
