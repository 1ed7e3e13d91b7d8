package unnamed;

/**
 * Address of the game server to join from the main menu, as host or host:port. It is taken from
 * the system property server.address, so a launcher or tester can point the client anywhere;
 * without it the client joins a server on this machine.
 */
public class ServerConfig {
    public static String getAddress() {
        return System.getProperty("server.address", "localhost");
    }

    /** The voice server's address: the game server's host, at the port above the game server's. */
    public static ServerEntry getVoiceServer() {
        ServerEntry game = new ServerEntry("game", getAddress());
        // For "host:4000" the voice server is "host:4001". With no port the game port is 25565, so
        // voice uses 25566.
        return new ServerEntry("voice", game.getHost() + ":" + (game.getPort() + 1));
    }
}
