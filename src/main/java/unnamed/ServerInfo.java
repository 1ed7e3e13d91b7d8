package unnamed;

/**
 * The server the client plays on, as the HUD shows it: how many players are on it and how many
 * it takes; both 0 until the server tells them.
 */
public class ServerInfo {
    /**
     * Set directly; nothing keeps playerCount at or below maxPlayers.
     */
    public int playerCount;
    public int maxPlayers;
}
