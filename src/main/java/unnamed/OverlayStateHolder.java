package unnamed;

/**
 * Remembers whether an overlay is open over the game.
 */
public interface OverlayStateHolder {
    boolean isOverlayOpen();

    void setOverlayOpen(boolean open);
}
