package unnamed;

/**
 * The script view of the effects running on a player, as Player.getEffects and
 * ServerPlayerView.getEffects hand it out; no caller reads anything from it yet.
 */
public interface Effect {
}
