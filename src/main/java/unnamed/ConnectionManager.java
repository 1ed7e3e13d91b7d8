package unnamed;

import ru.cazmusw.GameClient;

/**
 * Joins and leaves the game server for the menus; the client holds the connection itself.
 */
public class ConnectionManager {
    /**
     * One shared instance holding no state of its own, so every menu reaches the client's single
     * connection.
     */
    private static final ConnectionManager INSTANCE = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to server; returnScreen is shown again when the connection fails or ends.
     */
    public void connect(Screen returnScreen, ServerEntry server) {
        GameClient.getInstance().connect(returnScreen, server);
    }

    public void disconnect() {
        GameClient.getInstance().disconnect();
    }
}
