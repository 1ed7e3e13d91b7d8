package unnamed;

import java.awt.image.BufferedImage;

/**
 * Points where a font renderer asks which glyph sheet to use and how wide glyphs are. Without a
 * replacement font they answer from the renderer's own sheet and width table.
 */
public class FontHooks {
    public static ResourceLocation resolveFontLocation(FontRenderer renderer, ResourceLocation location, float scale) {
        // The scale is not used, and the location comes back unchanged.
        return location;
    }

    /** The sheet is loaded from its own location, so that location names the glyph texture. */
    public static ResourceLocation createGlyphTexture(FontRenderer renderer, ResourceLocation location, BufferedImage image, int[] pixels, int[] widths) {
        return location;
    }

    public static float getGlyphAdvance(FontRenderer renderer, int[] widths, int glyphIndex) {
        // glyphIndex must be a valid index into widths.
        return widths[glyphIndex];
    }

    /** Sums the glyph widths, skipping each section sign and the code after it. */
    public static float getStringWidth(FontRenderer renderer, String text) {
        if (text == null) {
            return 0.0F;
        }
        float width = 0.0F;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A section sign starts a two-character formatting code, so i++ skips the code
            // character; "§cAB" measures only A and B. A sign at the very end just ends the loop.
            if (c == '\u00a7') {
                i++;
                continue;
            }
            width += renderer.getCharWidth(c);
        }
        return width;
    }
}
