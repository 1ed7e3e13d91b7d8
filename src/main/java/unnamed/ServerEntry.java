package unnamed;

/**
 * A game server to join: a name for the menus and its address, "host" or "host:port".
 */
public class ServerEntry {
    public static final int DEFAULT_PORT = 25565;

    public final String name;
    public final String address;

    public ServerEntry(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getHost() {
        // Splits at the last colon, so "a:b:c" gives host "a:b".
        int colon = this.address.lastIndexOf(':');
        return colon < 0 ? this.address : this.address.substring(0, colon);
    }

    public int getPort() {
        int colon = this.address.lastIndexOf(':');
        // No colon gives 25565. Port text after the colon goes to parseIntOr with the same
        // default.
        return colon < 0 ? DEFAULT_PORT : MathHelper.parseIntOr(this.address.substring(colon + 1), DEFAULT_PORT);
    }
}
