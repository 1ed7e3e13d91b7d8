package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

/**
 * Who plays: the name and the id (a UUID, with or without dashes) the client was started with.
 */
public class PlayerSession {
    private final String username;
    private final String playerId;
    /** What the server lets this player do. */
    public final Permissions playerInfo = new Permissions();
    /** The player's state as the screen shows it. */
    public final State playerState = new State();

    public static class Permissions {
        public boolean voiceChatAllowed;
        /** Whether a click on the map moves the player there (a developer's teleport). */
        public boolean enableMapClick;
    }

    public static class State {
        /** How much blood the screen shows, 1 to 4 (0 for none). */
        public int bloodLevel;
    }

    public PlayerSession(String username, String playerId) {
        this.username = username;
        this.playerId = playerId;
    }

    public String getUsername() {
        return this.username;
    }

    /**
     * Returns the same value as getUsername().
     */
    public String getName() {
        return this.username;
    }

    public String getPlayerId() {
        return this.playerId;
    }

    public GameProfile getProfile() {
        // This inserts the dashes into a 32-character id. For example,
        // "0123456789abcdef0123456789abcdef" becomes "01234567-89ab-cdef-0123-456789abcdef". An id
        // that already has dashes has no run of 32 word characters, so it passes through
        // unchanged.
        String dashed = this.playerId.replaceAll("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5");
        // UUID.fromString throws IllegalArgumentException when the id is not a valid UUID after
        // this step.
        return new GameProfile(UUID.fromString(dashed), this.username);
    }

    /** The channel to the server this session plays over. */
    public ClientChannel getConnection() {
        return ru.cazmusw.GameClient.getNetwork();
    }
}
