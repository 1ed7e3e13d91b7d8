package unnamed;

/**
 * The script view of how a player is shown (name, skin ...), as ServerPlayerView.getDisplay hands
 * it out; no caller reads anything from it yet.
 */
public interface Display {
}
