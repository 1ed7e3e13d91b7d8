package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The game's HUD as Angelica's HUD cache draws it: the HUD itself (cached), and its full-screen
 * overlays, drawn fresh every frame over the cached picture.
 */
public class HudOverlay implements OverlayRenderer, Renderer {
    private final Renderable hud;
    /** How dark the vignette is, from the player's brightness given to prepare. */
    private float vignette;

    public HudOverlay(Renderable hud) {
        this.hud = hud;
    }

    @Override
    public void render(float partialTicks, boolean isFirstPass, int i, int j) {
        this.hud.render(partialTicks, isFirstPass, i, j);
        // the cache is laid over the scene with blending
        GL.enableBlend();
    }

    @Override
    public void prepare(float brightness, int width, int height) {
        // Brightness is clamped to 0..1 first; brightness 0.25 gives a vignette of 0.75.
        this.vignette = 1.0F - Math.min(1.0F, Math.max(0.0F, brightness));
        // Colour blends by alpha, but the alpha written is the source's own, so the cached picture
        // keeps the overlay's alpha.
        GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
    }

    @Override
    public void drawOverlay(Resolution resolution, float partialTicks, boolean isFirstPass, int i, int j) {
        this.drawOverlays(resolution.getScaledWidth(), resolution.getScaledHeight());
    }

    /** The vignette: a dark band along each edge, a tenth of the screen wide. */
    @Override
    public void drawOverlays(int width, int height) {
        // Black, with the alpha in the top byte: a vignette of 0.75 gives alpha 96 (0x60000000),
        // and full darkness 128.
        int color = (int) (this.vignette * 128.0F) << 24;
        // Example: a 480x270 screen gets bands 27 wide.
        float band = Math.min(width, height) / 10.0F;
        Widget2.drawRect(0, 0, width, band, color);
        Widget2.drawRect(0, height - band, width, height, color);
        // The side bands span only between the top and bottom bands, so no corner is drawn twice.
        Widget2.drawRect(0, band, band, height - band, color);
        Widget2.drawRect(width - band, band, width, height - band, color);
    }

    @Override
    public void drawTint(int width, int height, float amount) {
        // Amounts above 1 clamp to opaque black, 0xFF000000.
        Widget2.drawRect(0, 0, width, height, (int) (Math.min(1.0F, amount) * 255.0F) << 24);
    }

    @Override
    public void drawBorders(int width, int height) {
        // A one-pixel black frame; the side lines skip the corner pixels that the top and bottom
        // lines already cover.
        Widget2.drawRect(0, 0, width, 1, 0xFF000000);
        Widget2.drawRect(0, height - 1, width, height, 0xFF000000);
        Widget2.drawRect(0, 1, 1, height - 1, 0xFF000000);
        Widget2.drawRect(width - 1, 1, width, height - 1, 0xFF000000);
    }

    /** Draws what the shared buffer still holds, on the frames that reuse the cached HUD. */
    @Override
    public void flush() {
        GL.flushBatch();
    }

    /** Entities are not drawn by the HUD. */
    @Override
    public void render(Entity entity, double x, double y, double z, float partialTicks, float scale) {
    }
}
