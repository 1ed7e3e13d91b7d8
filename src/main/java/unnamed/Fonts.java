package unnamed;

import ru.cazmusw.GameClient;

/**
 * Client drawing helpers of the character screens: the font their text areas write with, and
 * binding a texture for drawing.
 */
public class Fonts {
    /** The game's own font. */
    public static final Font DEFAULT = new Font();

    public static void bindTexture(ResourceLocation location) {
        TextureManager.bindUnit0(location);
    }

    /** A font as the text areas use it: line height, width of a string, drawing a string. */
    public static class Font {
        private FontRenderer renderer() {
            // The renderer is looked up on every call, so the font follows whichever renderer the
            // client holds at that moment.
            return GameClient.getInstance().fontRenderer;
        }

        public int getLineHeight() {
            return this.renderer().fontHeight;
        }

        public int getStringWidth(String text) {
            return this.renderer().getStringWidth(text);
        }

        public void drawString(String text, int x, int y, int color) {
            this.renderer().drawString(text, x, y, color);
        }
    }
}
