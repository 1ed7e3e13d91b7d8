package unnamed;

/**
 * A dialog as scripts see it.
 */
public interface DialogApi {
}
