package unnamed;

/**
 * One entry of the list of players on the server, as the server's player list packets give it.
 */
public class PlayerInfo {
    /**
     * The player's name, which is how the entry is looked up.
     */
    public final String name;
    /**
     * Updated as new ping values arrive.
     */
    public int ping;

    public PlayerInfo(String name, int ping) {
        this.name = name;
        this.ping = ping;
    }
}
