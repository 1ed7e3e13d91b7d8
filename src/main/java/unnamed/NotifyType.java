package unnamed;

/**
 * Kinds of notification of the debug side protocol, sent by ordinal. The client defines none.
 */
public enum NotifyType {
}
