/*
 * Holds one process-wide ClientSession in a static field: start closes any existing session before
 * creating a new one, stop closes and clears it, and the other methods read the field without
 * locking.
 */
package unnamed;

public class Client {
    private static ClientSession session;

    public static synchronized void start(String host, String token, int port) {
        if (isActive()) {
            stop();
        }

        session = new ClientSession(host, token, port);
    }

    public static synchronized void stop() {
        if (session != null) {
            session.close();
            session = null;
        }
    }

    public static boolean isActive() {
        return session != null;
    }

    /** True while a session exists and its connection to the voice server is up. */
    public static boolean isConnected() {
        // Reads the field once, so a concurrent stop cannot null it between the check and the
        // call.
        ClientSession current = session;
        return current != null && current.isConnected();
    }

    public static ClientSession getSession() {
        return session;
    }
}
