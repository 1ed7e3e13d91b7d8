package unnamed;

/**
 * Thrown when a world's session lock shows that another process has opened the world since.
 */
public class SessionLockException extends WorldException {
    /**
     * The message goes up to WorldException unchanged.
     */
    public SessionLockException(String message) {
        super(message);
    }
}
