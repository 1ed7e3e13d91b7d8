package unnamed;

/**
 * Kinds of request of the debug side protocol, sent by ordinal. The client defines none.
 */
public enum RequestType {
}
