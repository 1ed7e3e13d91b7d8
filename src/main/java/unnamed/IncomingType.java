package unnamed;

/**
 * Kinds of payload the server sends on the debug side protocol, by ordinal.
 */
public enum IncomingType {
    /** The player's quest log (a data compound), the answer to {@link RequestType#QuestLog}. */
    QuestLog,
    /** A person's data (its entity id, then a data compound), read by {@link PersonData}. */
    Person
}
