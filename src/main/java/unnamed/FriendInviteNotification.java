/*
 * Draws a friend-invite card at a position supplied each frame and lets the player answer it by
 * key or dismiss it by pointer. update measures the wrapped message into textHeight. getAlpha
 * turns that height into the card's full height, which is used for stacking and hit tests. reset
 * polls the Y and N keys, sends an accept or remove packet carrying the stored player name, and
 * marks the card finished. setPosition finishes the card when the given point lies inside it.
 */
package unnamed;

import org.lwjglx.input.Keyboard;
import ru.cazmusw.GameClient;

public class FriendInviteNotification
extends FadeAnimation {
    private final String playerName;
    /**
     * Measured message height in virtual units. It stays 0 until the first update, so getAlpha
     * returns 42 before then.
     */
    private float textHeight;

    public FriendInviteNotification(String param) {
        this.playerName = param;
    }

    @Override
    public void update(float x, float y) {
        super.update(x, y);
        // The format string fills %s with playerName and is rebuilt every frame.
        String s = String.format("\u0418\u0433\u0440\u043e\u043a %s \u0445\u043e\u0447\u0435\u0442 \u0441\u0442\u0430\u0442\u044c \u0432\u0430\u0448\u0438\u043c \u0434\u0440\u0443\u0433\u043e\u043c\n\u00a77Y - \u041f\u0440\u0438\u043d\u044f\u0442\u044c N - \u041e\u0442\u043a\u043b\u043e\u043d\u0438\u0442\u044c", this.playerName);
        this.textHeight = ScreenScale.toVirtualSize(VectorDraw.measureTextBoxHeight("Bender", s, 380.0f, 16.0f));
        int n = ColorPalette.LIME;
        // The outline is 40 units taller than the text, and the 30-unit header strip gets a faint
        // tinted band over it.
        VectorDraw.fillAndStrokeRectAlpha(ScreenScale.toScreenSize(this.x), ScreenScale.toScreenBottom(this.y), ScreenScale.toScreenSize(400.0f), ScreenScale.toScreenSize(40.0f + this.textHeight), 1.0f, ColorPalette.CHARCOAL, n, 0.9f * this.alpha);
        VectorDraw.fillRect(ScreenScale.toScreenSize(this.x) + 2.0f, ScreenScale.toScreenBottom(this.y) + 2.0f, ScreenScale.toScreenSize(400.0f) - 4.0f, ScreenScale.toScreenSize(30.0f) - 4.0f, n, 0.15f * this.alpha);
        VectorDraw.drawTextScaled("BenderBold", "\u041f\u0440\u0438\u0433\u043b\u0430\u0448\u0435\u043d\u0438\u0438 \u0432 \u0434\u0440\u0443\u0437\u044c\u044f", ScreenScale.toScreenSize(this.x + 30.0f), ScreenScale.toScreenBottom(this.y + 16.0f), 18.0f, n, this.alpha);
        VectorDraw.drawImageAlpha(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/icons/friendInviteSmall.png"), ScreenScale.toScreenSize(this.x + 5.0f), ScreenScale.toScreenBottom(this.y + 5.0f), ScreenScale.toScreenSize(20.0f), ScreenScale.toScreenSize(20.0f), this.alpha);
        VectorDraw.drawTextBoxedScaled("Bender", s, ScreenScale.toScreenSize(this.x + 7.0f), ScreenScale.toScreenBottom(this.y + 43.0f), 380.0f, 16.0f, -1, this.alpha);
    }

    @Override
    public void setPosition(float x, float y) {
        if (this.isInside(x, y)) {
            this.finished = true;
        }
    }

    @Override
    public void reset() {
        // Y accepts the invite, N declines it
        if (Keyboard.isKeyDown(Keyboard.KEY_Y)) {
            GameClient.getInstance().getNetwork().getClient().sendPacket(new FriendAcceptPacket(this.playerName));
            this.finished = true;
        }
        // The two checks are independent, so holding both keys sends both packets in the same
        // call.
        if (Keyboard.isKeyDown(Keyboard.KEY_N)) {
            GameClient.getInstance().getNetwork().getClient().sendPacket(new FriendRemovePacket(this.playerName));
            this.finished = true;
        }
    }

    @Override
    public float getAlpha() {
        // Card height for layout: a 30-unit header plus the text plus 12 units of padding; for
        // example, text of 32 gives 74.
        return 30.0f + this.textHeight + 12.0f;
    }

    public boolean isInside(float mouseX, float mouseY) {
        // The hit box is 400 units wide and getAlpha tall, measured down from the card's top edge
        // in screen space.
        return mouseX >= ScreenScale.toScreenSize(this.x) && mouseY >= ScreenScale.toScreenBottom(this.y) && mouseX < ScreenScale.toScreenSize(this.x + 400.0f) && mouseY < ScreenScale.toScreenBottom(this.y) + ScreenScale.toScreenSize(this.getAlpha());
    }
}
