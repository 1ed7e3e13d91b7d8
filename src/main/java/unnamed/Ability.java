package unnamed;

/**
 * The script view of an ability of a player, as ServerPlayerView's ability methods take and list
 * them; no caller reads anything from it yet.
 */
public interface Ability {
}
