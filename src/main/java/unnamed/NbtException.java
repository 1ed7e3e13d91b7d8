package unnamed;

/**
 * Text that is not a valid tag.
 */
public class NbtException extends Exception {

    /**
     * NbtParser puts the text up to the failing position, with a marker, into the message.
     */
    public NbtException(String message) {
        super(message);
    }
}
