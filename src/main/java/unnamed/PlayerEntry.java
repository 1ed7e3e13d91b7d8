/*
 * Holds one row of the friends list, set once at construction: the shown name, whether it is a
 * friend, and whether it is incoming.
 */
package unnamed;

public class PlayerEntry {
    private final String name;
    private final boolean friend;
    private final boolean incoming;

    public PlayerEntry(String n, boolean fr, boolean in) {
        name = n;
        friend = fr;
        incoming = in;
    }

    public String getName() {
        return name;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isIncoming() {
        return incoming;
    }
}
