/*
 * Shows a trade offer from a named player, in the same framed style as the other fading widgets.
 * update measures the two-line message, with the key hint on the second line, and sizes the lime
 * box to fit. reset polls the keyboard: Y sends requestTrade for the stored name and closes, N
 * just closes. Mouse-over also closes it without sending anything.
 */
package unnamed;

import org.lwjglx.input.Keyboard;

public class TradeWidget extends FadeAnimation {
    private final String playerName;
    private float textHeight;

    public TradeWidget(String name) {
        this.playerName = name;
    }

    @Override
    public void update(float mouseX, float mouseY) {
        super.update(mouseX, mouseY);
        // The newline puts the Y and N hint on its own line, and §7 is a formatting code applied
        // to that hint line.
        String message = String.format("Игрок %s предлагает вам обмен\n§7Y - Принять N - Отклонить", this.playerName);
        // Measured with the same font, width and size as the body draw, so the box height matches
        // the wrapped text.
        this.textHeight = ScreenScale.toVirtualSize(VectorDraw.measureTextBoxHeight("Bender", message, 380.0f, 16.0f));
        int primaryColor = ColorPalette.LIME;
        VectorDraw.fillAndStrokeRectAlpha(ScreenScale.toScreenSize(this.x), ScreenScale.toScreenBottom(this.y), ScreenScale.toScreenSize(400.0f), ScreenScale.toScreenSize(40.0f + this.textHeight), 1.0f, ColorPalette.CHARCOAL, primaryColor, 0.9f * this.alpha);
        VectorDraw.fillRect(ScreenScale.toScreenSize(this.x) + 2.0f, ScreenScale.toScreenBottom(this.y) + 2.0f, ScreenScale.toScreenSize(400.0f) - 4.0f, ScreenScale.toScreenSize(30.0f) - 4.0f, primaryColor, 0.15f * this.alpha);
        VectorDraw.drawTextScaled("BenderBold", "Предложение об обмене", ScreenScale.toScreenSize(this.x + 30.0f), ScreenScale.toScreenBottom(this.y + 16.0f), 18.0f, primaryColor, this.alpha);
        VectorDraw.drawImageAlpha(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/icons/tradeSmall.png").intValue(), ScreenScale.toScreenSize(this.x + 5.0f), ScreenScale.toScreenBottom(this.y + 5.0f), ScreenScale.toScreenSize(20.0f), ScreenScale.toScreenSize(20.0f), alpha);
        VectorDraw.drawTextBoxedScaled("Bender", message, ScreenScale.toScreenSize(this.x + 7.0f), ScreenScale.toScreenBottom(this.y + 35.0f + 8.0f), 380.0f, 16.0f, -1, alpha);
    }

    @Override
    public void setPosition(float mouseX, float mouseY) {
        if (this.isMouseOver(mouseX, mouseY)) {
            this.finished = true;
        }
    }

    @Override
    public void reset() {
        if (Keyboard.isKeyDown(Keyboard.KEY_Y)) {
            // Only accepting sends a request, and it goes to the name captured in the constructor.
            TradesMod.INSTANCE.getTradeManager().requestTrade(this.playerName);
            this.finished = true;
        }
        // N is checked separately, so holding both keys still sends the request before closing.
        if (Keyboard.isKeyDown(Keyboard.KEY_N)) {
            this.finished = true;
        }
    }

    @Override
    public float getAlpha() {
        // Returns the virtual hit height used by isMouseOver, not an opacity.
        return 30.0f + this.textHeight + 12.0f;
    }

    public boolean isMouseOver(float mouseX, float mouseY) {
        return mouseX >= ScreenScale.toScreenSize(this.x) && mouseY >= ScreenScale.toScreenBottom(this.y) && mouseX < ScreenScale.toScreenSize(this.x + 400.0f) && mouseY < ScreenScale.toScreenBottom(this.y) + ScreenScale.toScreenSize(getAlpha());
    }
}
