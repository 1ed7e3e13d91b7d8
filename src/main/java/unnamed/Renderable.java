package unnamed;

/**
 * Something drawn once per frame over the scene, such as the in-game HUD.
 */
public interface Renderable {
    /** Draws it; isFirstPass and the two ints are handed on from the frame's caller. */
    void render(float partialTicks, boolean isFirstPass, int i, int j);
}
