package unnamed;

/**
 * Kinds of request of the debug side protocol, sent by ordinal (the order is the server's).
 */
public enum RequestType {
    /**
     * Kinds are sent by ordinal, so add new ones last and never reorder these.
     */
    CheckQuestCompletion,
    CheckQuestCompletionWithOpenDialog,
    Dialog,
    QuestLog,
    QuestLogToServer,
    Trader
}
