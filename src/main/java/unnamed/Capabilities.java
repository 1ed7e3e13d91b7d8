package unnamed;

/**
 * The script view of what a player may do (fly, build ...), as ServerPlayerView.getCapabilities
 * hands it out; no caller reads anything from it yet.
 */
public interface Capabilities {
}
