/*
 * Draws a generic alert card whose body text is translated once at construction. It uses the
 * invite card's layout but performs no network action. update stores the given position and
 * measures the text, and getAlpha reports the resulting card height for stacking and hit tests.
 * The card is finished either when setPosition gets a point inside it or when reset finds Y or N
 * held.
 */
package unnamed;

import org.lwjglx.input.Keyboard;

public class Notification
extends FadeAnimation {
    /**
     * These private fields hide any inherited x and y of the same name within this class. update
     * copies its arguments here before drawing.
     */
    private float x;
    private float y;
    private final String text;
    private float textHeight;

    public Notification(String param) {
        // Translated once into a final field, so the card keeps this text for its lifetime.
        this.text = Translations.translate(param);
    }

    @Override
    public void update(float x, float y) {
        super.update(x, y);
        this.x = x;
        this.y = y;
        this.textHeight = ScreenScale.toVirtualSize(VectorDraw.measureTextBoxHeight("Bender", this.text, 380.0f, 16.0f));
        int i = ColorPalette.ORANGE_ALT;
        VectorDraw.fillAndStrokeRectAlpha(ScreenScale.toScreenSize(this.x), ScreenScale.toScreenBottom(this.y), ScreenScale.toScreenSize(400.0f), ScreenScale.toScreenSize(40.0f + this.textHeight), 1.0f, ColorPalette.CHARCOAL, i, 0.9f * this.alpha);
        VectorDraw.fillRect(ScreenScale.toScreenSize(this.x) + 2.0f, ScreenScale.toScreenBottom(this.y) + 2.0f, ScreenScale.toScreenSize(400.0f) - 4.0f, ScreenScale.toScreenSize(30.0f) - 4.0f, i, 0.15f * this.alpha);
        VectorDraw.drawTextScaled("BenderBold", "\u0412\u043d\u0438\u043c\u0430\u043d\u0438\u0435!", ScreenScale.toScreenSize(this.x + 30.0f), ScreenScale.toScreenBottom(this.y + 16.0f), 18.0f, i, this.alpha);
        VectorDraw.drawImageAlpha(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/icons/notifficationSmall.png"), ScreenScale.toScreenSize(this.x + 5.0f), ScreenScale.toScreenBottom(this.y + 5.0f), ScreenScale.toScreenSize(20.0f), ScreenScale.toScreenSize(20.0f), this.alpha);
        VectorDraw.drawTextBoxedScaled("Bender", this.text, ScreenScale.toScreenSize(this.x + 7.0f), ScreenScale.toScreenBottom(this.y + 43.0f), 380.0f, 16.0f, ColorPalette.WHITE_OPAQUE, this.alpha);
    }

    @Override
    public void setPosition(float x, float y) {
        if (this.isInside(x, y)) {
            this.finished = true;
        }
    }

    @Override
    public void reset() {
        // Both keys only dismiss the card; no packet is sent.
        if (Keyboard.isKeyDown(Keyboard.KEY_Y)) {
            this.finished = true;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_N)) {
            this.finished = true;
        }
    }

    @Override
    public float getAlpha() {
        // Same rule as the invite card: 42 units plus the text height, and 42 before the first
        // update.
        return 30.0f + this.textHeight + 12.0f;
    }

    protected boolean isInside(float mouseX, float mouseY) {
        return mouseX >= ScreenScale.toScreenSize(this.x) && mouseY >= ScreenScale.toScreenBottom(this.y) && mouseX < ScreenScale.toScreenSize(this.x + 400.0f) && mouseY < ScreenScale.toScreenBottom(this.y) + ScreenScale.toScreenSize(this.getAlpha());
    }
}
