package unnamed;

/**
 * Kinds of payload the server sends on the debug side protocol, by ordinal. The client defines none.
 */
public enum IncomingType {
}
