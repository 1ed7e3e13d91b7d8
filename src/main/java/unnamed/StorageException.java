package unnamed;

/**
 * Thrown when saved world data cannot be written.
 */
public class StorageException extends Exception {
    public StorageException(String message) {
        // Only the message is kept. No cause is attached.
        super(message);
    }
}
