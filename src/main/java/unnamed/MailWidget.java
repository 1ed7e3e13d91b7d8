/*
 * Shows a fixed mail notice in the same framed style as the other fading widgets. update measures
 * the wrapped message, sizes the silver-accented box to fit, and draws the header, icon and body.
 * Mouse-over or either Y or N closes it. The height measured in update is what getAlpha and
 * isMouseOver use.
 */
package unnamed;

import org.lwjglx.input.Keyboard;

public class MailWidget extends FadeAnimation{
    ClanManager controller = (ClanManager)ClientManagers.GROUP.getHandler();
    private float textHeight;

    @Override
    public void update(float mouseX, float mouseY) {
        super.update(mouseX,mouseY);
        String message = "Вам пришло письмо, вы можете посмотреть его содержимое на любой безопасной станции у Курьера";
        // The height is measured at the same 380 width and size 16 as the body draw below, so the
        // box grows to fit the wrapped lines.
        textHeight = ScreenScale.toVirtualSize(VectorDraw.measureTextBoxHeight("Bender",
                message, 380, 16));
        int primaryColor = ColorPalette.SILVER;
        // The box height 40+textHeight leaves room for the 30-tall header and the text that starts
        // at y+43.
        VectorDraw.fillAndStrokeRectAlpha(ScreenScale.toScreenSize(this.x),ScreenScale.toScreenBottom(this.y),
                ScreenScale.toScreenSize(400), ScreenScale.toScreenSize(40 + textHeight), 1.0f,
                ColorPalette.CHARCOAL, primaryColor, 0.9f * this.alpha);
        VectorDraw.fillRect(ScreenScale.toScreenSize(this.x) + 2, ScreenScale.toScreenBottom(this.y) + 2,
                ScreenScale.toScreenSize(400) - 4, ScreenScale.toScreenSize(30) - 4, primaryColor, 0.15f * this.alpha);
        VectorDraw.drawTextScaled("BenderBold", "Новое письмо!", ScreenScale.toScreenSize(this.x+30),
                ScreenScale.toScreenBottom(this.y+16), 18,primaryColor, this.alpha);
        VectorDraw.drawImageAlpha(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/icons/postSmall.png").intValue(),
                ScreenScale.toScreenSize(this.x+5), ScreenScale.toScreenBottom(this.y+5),
                ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(20), this. alpha);
        VectorDraw.drawTextBoxedScaled("Bender", message,
                ScreenScale.toScreenSize(this.x + 7), ScreenScale.toScreenBottom(this.y + 35 + 8),
                380, 16, -1, this.alpha);
    }

    @Override
    public void setPosition(float mouseX, float mouseY) {
        // Unlike key handling, hovering finishes the widget at once.
        if (this.isMouseOver(mouseX, mouseY)) {
            this.finished = true;
        }
    }
    @Override
    public void reset(){
        if(Keyboard.isKeyDown(Keyboard.KEY_Y)){
            // Y and N only close the notice; a pending squad invite is left to its own popup.
            this.finished = true;
        }
        if(Keyboard.isKeyDown(Keyboard.KEY_N)){
            this.finished = true;
        }
    }

    @Override
    public float getAlpha() {
        // Returns the virtual height of the hit area, 30 + textHeight + 12, and is used by
        // isMouseOver.
        return 30 + textHeight + 12;
    }

    public boolean isMouseOver(float mouseX, float mouseY) {
        // Edges are converted the same way as in update, so the hit area matches the drawn box's
        // position.
        return mouseX >= ScreenScale.toScreenSize(this.x) && mouseY >= ScreenScale.toScreenBottom(this.y) && mouseX < ScreenScale.toScreenSize(this.x + 400) && mouseY < ScreenScale.toScreenBottom(this.y) + ScreenScale.toScreenSize(getAlpha());
    }
}
