package unnamed;

/**
 * Draws a run of text from the 16 by 16 glyph sheet of a font renderer in one batch of quads.
 * A section sign followed by a colour code switches the colour; "r" goes back to the start colour.
 * Glyphs outside the first sheet are skipped.
 */
public class GlyphRenderer {
    private static final String COLOR_CODES = "0123456789abcdef";
    private final FontRenderer owner;
    private final int[] charWidth;
    private final int[] colorCode;
    private final ResourceLocation fontLocation;

    public GlyphRenderer(FontRenderer owner, ResourceLocation[] pages, int[] charWidth, byte[] glyphWidth, int[] colorCode, ResourceLocation fontLocation) {
        this.owner = owner;
        this.charWidth = charWidth;
        this.colorCode = colorCode;
        this.fontLocation = fontLocation;
    }

    /** Returns the x position after the last glyph. A shadow is drawn one unit down and right first. */
    public float drawString(float x, float y, int color, boolean shadow, boolean unicode, String text, int start, int end) {
        BufferBuilder buffer = Tessellators.getBuffer();
        // A batch that is already being built is drawn first, because startDrawingQuads below
        // begins a fresh one.
        if (buffer.isDrawing()) {
            buffer.draw();
        }
        this.owner.bindGlyphTexture(this.fontLocation);
        buffer.startDrawingQuads();
        if (shadow) {
            // The shadow divides each RGB channel by 4 and keeps alpha. The 0xFCFCFC mask drops
            // the low two bits so that no channel spills into the next: 0xFFFFFFFF gives
            // 0xFF3F3F3F.
            this.addGlyphs(buffer, x + 1.0F, y + 1.0F, (color & 0xFCFCFC) >> 2 | color & 0xFF000000, true, text, start, end);
        }
        float endX = this.addGlyphs(buffer, x, y, color, false, text, start, end);
        buffer.draw();
        return endX;
    }

    private float addGlyphs(BufferBuilder buffer, float x, float y, int color, boolean shadow, String text, int start, int end) {
        int current = color;
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);
            // A section sign at the last position of the range is not read as a code; it is drawn
            // as an ordinary glyph.
            if (c == '\u00a7' && i + 1 < end) {
                char code = Character.toLowerCase(text.charAt(++i));
                int index = COLOR_CODES.indexOf(code);
                if (index >= 0) {
                    // Shadow colours sit 16 entries after the normal ones in colorCode; the alpha
                    // of the start colour is kept.
                    current = ColorHooks.getFormatColor(this.colorCode[shadow ? index + 16 : index], index) | color & 0xFF000000;
                } else if (code == 'r') {
                    current = color;
                }
                // An unknown code is skipped together with its sign and leaves the colour
                // unchanged.
                continue;
            }
            if (c >= 256) {
                continue;
            }
            float width = this.charWidth[c];
            // A space only moves x forward.
            if (c != ' ') {
                // The sheet is 128 units wide with 8-unit cells. For example, 'A' (65) is column
                // 1, row 4, so u is 0.0625 and v is 0.25.
                float u = (c % 16 * 8) / 128.0F;
                float v = (c / 16 * 8) / 128.0F;
                // The 1.01 and 7.99 trims keep the quad from sampling the edge of the next cell.
                float u2 = u + (width - 1.01F) / 128.0F;
                float v2 = v + 7.99F / 128.0F;
                // Alpha is taken from the top byte of the current colour.
                buffer.setColorRGBA(current, current >>> 24);
                buffer.addVertexWithUV(x, y, 0.0D, u, v);
                buffer.addVertexWithUV(x, y + 7.99F, 0.0D, u, v2);
                buffer.addVertexWithUV(x + width - 1.01F, y + 7.99F, 0.0D, u2, v2);
                buffer.addVertexWithUV(x + width - 1.01F, y, 0.0D, u2, v);
            }
            x += width;
        }
        return x;
    }
}
