package unnamed;

/**
 * The server that owns the socket threads: its log and its connection count.
 */
public interface ServerHost {

    boolean isDebugEnabled();

    void logDebug(String message);

    void logInfo(String message);

    void logWarn(String message);

    void logError(String message);

    /**
     * How many connections this server holds now.
     */
    int getConnectionCount();
}
