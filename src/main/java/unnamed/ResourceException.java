package unnamed;

/**
 * Unchecked exception that carries a message plus a TexturePacker.Holder value classifying the
 * error.
 */
public class ResourceException extends RuntimeException {

    public TexturePacker.Holder errorType;

    public ResourceException(TexturePacker.Holder errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

}
