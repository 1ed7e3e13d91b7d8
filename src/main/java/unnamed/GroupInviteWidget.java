/*
 * Shows a squad-invite notice that the player can answer from the keyboard. update redraws the
 * panel every frame and measures the message so the box height fits the wrapped text. setPosition
 * closes the widget on mouse-over, and reset polls the Y and N keys. The textHeight from the last
 * update feeds getAlpha and isMouseOver, so the hit area uses the height measured on the last
 * frame.
 */
package unnamed;

import org.lwjglx.input.Keyboard;

public class GroupInviteWidget extends FadeAnimation {
    ClanManager controller = (ClanManager) ClientManagers.GROUP.getHandler();
    private final String playerName;
    private float textHeight;

    public GroupInviteWidget(String name) {
        this.playerName = name;
    }

    @Override
    public void update(float mouseX, float mouseY) {
        super.update(mouseX, mouseY);
        String message = String.format("Игрок %s приглашает вас вступить в отряд\n§7Y - Принять N - Отклонить", this.playerName);
        // The wrapped height is converted to virtual units so it can be added to the virtual 40
        // and 30 sizes, then scaled back to screen units.
        this.textHeight = ScreenScale.toVirtualSize(VectorDraw.measureTextBoxHeight("Bender", message, 380.0f, 16.0f));
        int primaryColor = ColorPalette.LIME;
        // The outer box is 400 wide and 40+textHeight tall. The header strip below it is 30 tall,
        // inset 2 pixels on each side, and tinted at 15% of the fade alpha.
        VectorDraw.fillAndStrokeRectAlpha(ScreenScale.toScreenSize(this.x), ScreenScale.toScreenBottom(this.y), ScreenScale.toScreenSize(400.0f), ScreenScale.toScreenSize(40.0f + this.textHeight), 1.0f, ColorPalette.CHARCOAL, primaryColor, 0.9f * this.alpha);
        VectorDraw.fillRect(ScreenScale.toScreenSize(this.x) + 2.0f, ScreenScale.toScreenBottom(this.y) + 2.0f, ScreenScale.toScreenSize(400.0f) - 4.0f, ScreenScale.toScreenSize(30.0f) - 4.0f, primaryColor, 0.15f * this.alpha);
        VectorDraw.drawTextScaled("BenderBold", "Приглашении в отряд", ScreenScale.toScreenSize(this.x + 30.0f), ScreenScale.toScreenBottom(this.y + 16.0f), 18.0f, primaryColor, this.alpha);
        VectorDraw.drawImageAlpha(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/icons/groupSmall.png").intValue(), ScreenScale.toScreenSize(this.x + 5.0f), ScreenScale.toScreenBottom(this.y + 5.0f), ScreenScale.toScreenSize(20.0f), ScreenScale.toScreenSize(20.0f), alpha);
        VectorDraw.drawTextBoxedScaled("Bender",message,ScreenScale.toScreenSize(this.x + 7.0f),ScreenScale.toScreenBottom(this.y + 35.0f + 8.0f), 380.0f, 16.0f, -1, alpha);
    }

    @Override
    public void setPosition(float mouseX, float mouseY) {
        if (isMouseOver(mouseX, mouseY)) {
            // Hovering the panel finishes it, which dismisses the invite without calling the
            // controller.
            this.finished = true;
        }
    }

    @Override
    public void reset() {
        // Y and N are checked independently, so if both are held, both controller calls run in the
        // same call.
        if (Keyboard.isKeyDown(Keyboard.KEY_Y)) {
            this.controller.cancelPendingRequest();
            this.finished = true;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_N)) {
            this.controller.resetPendingName();
            this.finished = true;
        }
    }

    @Override
    public float getAlpha() {
        // Returns the panel's hit height in virtual units, not an opacity; for example, textHeight
        // 32 gives 74.
        return 30.0f + this.textHeight + 12.0f;
    }

    public boolean isMouseOver(float mouseX, float mouseY) {
        // The left and top edges are inclusive and the right and bottom edges exclusive; width is
        // the virtual 400 and height comes from getAlpha.
        return mouseX >= ScreenScale.toScreenSize(this.x) && mouseY >= ScreenScale.toScreenBottom(this.y) && mouseX < ScreenScale.toScreenSize(this.x + 400.0f) && mouseY < ScreenScale.toScreenBottom(this.y) + ScreenScale.toScreenSize(getAlpha());
    }
}
