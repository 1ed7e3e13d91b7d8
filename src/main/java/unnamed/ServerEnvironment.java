package unnamed;

/**
 * Whether this program runs as a dedicated server rather than as the game client.
 */
public final class ServerEnvironment {

    /** Set by a server's start before anything asks; the client's start leaves it false. */
    public static boolean serverFlag;

    private ServerEnvironment() {
    }

    /** A dedicated server has no game client: none has been made in this program. */
    public static boolean detectServer() {
        // This is only meaningful once the client instance exists; asked before that, it answers
        // true even in the client.
        return ru.cazmusw.GameClient.getInstance() == null;
    }
}
