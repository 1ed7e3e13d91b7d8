/*
 * Draws one warning card: a translucent rectangle with a tinted header strip, a bold title and a
 * wrapped description. It also reports the card's height so callers can stack cards, and that
 * height depends on the description measured during the last draw.
 */
package unnamed;

public class ConflictRow {

    private final String title;
    private final String description;

    private float x;
    private float y;
    private float textHeight;

    public ConflictRow(String pTitle, String pDescription) {
        this.title = pTitle;
        this.description = pDescription;
    }

    public void draw(float pX, float pY) {

        this.x = pX;
        this.y = pY;

        textHeight = VectorDraw.measureTextBoxHeight("Bender",
                description, 280F, 16F);

        // x is scaled here while y is used as passed, so callers supply an already scaled y.
        VectorDraw.fillAndStrokeRectAlpha(ScreenScale.toScreenSize(x), y,
                ScreenScale.toScreenSize(300F), ScreenScale.toScreenSize(32F) + textHeight,
                1F, ColorPalette.CHARCOAL, ColorPalette.DARK_RED,
                0.75F);

        VectorDraw.fillRect(ScreenScale.toScreenSize(x) + 2F, y + 2F,
                ScreenScale.toScreenSize(300F) - 2F,
                ScreenScale.toScreenSize(24F) - 1F,
                ColorPalette.DARK_RED,
                0.15F);

        VectorDraw.drawText(
                "BenderBold",
                title,
                ScreenScale.toScreenSize(x + 7),
                y + ScreenScale.toScreenSize(14),
                18F, ColorPalette.DARK_RED);

        VectorDraw.drawTextBoxed(
                "Bender",
                description,
                ScreenScale.toScreenSize(x + 7),
                y + ScreenScale.toScreenSize(36),
                280F,
                16F,
                ColorPalette.WHITE_OPAQUE);
    }

    /**
     * Valid only after draw has measured the text; it is two scaled units taller than the drawn
     * box (34 against 32), so stacked rows keep a small gap.
     */
    public float getHeight() {
        return ScreenScale.toScreenSize(34F) + textHeight;
    }
}
