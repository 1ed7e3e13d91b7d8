/*
 * Announces a quest update in the same framed style as the other fading widgets, with a gold
 * accent. The constructor stores the quest title and text. update joins them as "title: text",
 * measures the wrapped height and draws the box to fit. Mouse-over or either Y or N closes it.
 */
package unnamed;

import org.lwjglx.input.Keyboard;

public class QuestWidget extends FadeAnimation {
    private final String questTitle;
    private final String questText;
    private float textHeight;

    public QuestWidget(String questTitle, String questText) {
        this.questTitle = questTitle;
        this.questText = questText;
    }

    @Override
    public void update(float mouseX, float mouseY) {
        super.update(mouseX, mouseY);
        // Title and text are joined before measuring, so the height covers both.
        String str = String.format("%s: %s", questTitle, questText);
        this.textHeight = ScreenScale.toVirtualSize(VectorDraw.measureTextBoxHeight("Bender",
                str, 380, 16));
        int primaryColor = ColorPalette.GOLD;
        // The box is 400 virtual units wide and 40 plus the measured height tall, at 90% of the
        // fade alpha.
        VectorDraw.fillAndStrokeRectAlpha(ScreenScale.toScreenSize(this.x),ScreenScale.toScreenBottom(this.y),
                ScreenScale.toScreenSize(400), ScreenScale.toScreenSize(40 + textHeight), 1.0f,
                ColorPalette.CHARCOAL, primaryColor, 0.9f * this.alpha);
        VectorDraw.fillRect(ScreenScale.toScreenSize(this.x) + 2, ScreenScale.toScreenBottom(this.y) + 2,
                ScreenScale.toScreenSize(400) - 4, ScreenScale.toScreenSize(30) - 4, primaryColor, 0.15f * this.alpha);
        VectorDraw.drawTextScaled("BenderBold", "Задание обновлено!", ScreenScale.toScreenSize(this.x+30),
                ScreenScale.toScreenBottom(this.y+16), 18,primaryColor, this.alpha);
        VectorDraw.drawImageAlpha(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/icons/questSmall.png").intValue(),
                ScreenScale.toScreenSize(this.x+5), ScreenScale.toScreenBottom(this.y+5),
                ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(20), this. alpha);
        VectorDraw.drawTextBoxedScaled("Bender", str,
                ScreenScale.toScreenSize(this.x + 7), ScreenScale.toScreenBottom(this.y + 35 + 8),
                380, 16,  -1, this.alpha);
    }

    @Override
    public void setPosition(float mouseX, float mouseY) {
        // Hovering the panel finishes it.
        if (this.isMouseOver(mouseX, mouseY)) {
            this.finished = true;
        }
    }

    @Override
    public void reset() {
        // Neither key does anything beyond closing the widget.
        if (Keyboard.isKeyDown(Keyboard.KEY_Y)) {
            this.finished = true;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_N)) {
            this.finished = true;
        }
    }

    @Override
    public float getAlpha() {
        // Returns the virtual hit height, 42 plus the measured height, for isMouseOver.
        return 30 + textHeight + 12;
    }

    public boolean isMouseOver(float mouseX, float mouseY) {
        // Left and top edges count as inside and right and bottom edges do not; this hit test only
        // applies after update has set textHeight.
        return mouseX >= ScreenScale.toScreenSize(this.x) && mouseY >= ScreenScale.toScreenBottom(this.y) && mouseX < ScreenScale.toScreenSize(this.x + 400) && mouseY < ScreenScale.toScreenBottom(this.y) + ScreenScale.toScreenSize(getAlpha());
    }
}
