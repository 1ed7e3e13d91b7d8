package unnamed;

/**
 * Thrown when data given to a wrapper is out of range or of the wrong kind.
 */
public class DataException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it.
     */
    public DataException(String message) {
        super(message);
    }
}
