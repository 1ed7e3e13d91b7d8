package unnamed;

/**
 * Kinds of payload the server sends on the debug side protocol, by ordinal.
 */
public enum IncomingType {
    /** The player's quest log (a data compound), the answer to {@link RequestType#QuestLog}. */
    QuestLog,
    /** A person's data (its entity id, then a data compound), read by {@link PersonData}. */
    Person,
    /**
     * A person's dialog (its entity id, then a data compound, read by {@link Dialog#read}): it
     * opens the dialog screen, or shows as the next line of the one open.
     */
    Dialog,
    /**
     * The tracked quest (a data compound: "Quest" as "category:title", its "ObjectiveList" and
     * what changed, "Update"), for the HUD; without "Quest" the HUD tracks none.
     */
    QuestUpdate,
    /** A quest handed in (a data compound, read by {@link Quest#read}): its rewards to take. */
    QuestCompletion
}
