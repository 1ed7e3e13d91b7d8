package unnamed;

/** A font renderer that can queue strings into one batch of glyph quads. */
public interface BatchedFontRenderer {
    /**
     * Queues the string at x, y in the given colour into the shared glyph batch.
     */
    int drawStringBatch(String text, float x, float y, int color, boolean darkenShadow);

    GlyphRenderer getGlyphRenderer();

    void bindGlyphTexture(ResourceLocation texture);
}
