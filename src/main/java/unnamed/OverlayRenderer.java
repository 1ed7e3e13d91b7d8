package unnamed;

/**
 * A HUD whose full-screen overlays (vignette, tint, borders) are drawn apart from the HUD
 * itself, so that a cached HUD can be composited with overlays drawn fresh every frame.
 */
public interface OverlayRenderer extends Renderable {
    /** Sets up the vignette for this brightness over the scaled screen. */
    void prepare(float brightness, int width, int height);

    /**
     * Drawn every frame, apart from the cached HUD, so what it shows stays current.
     */
    void drawOverlay(Resolution resolution, float partialTicks, boolean isFirstPass, int i, int j);

    void drawOverlays(int width, int height);

    void drawTint(int width, int height, float amount);

    void drawBorders(int width, int height);
}
