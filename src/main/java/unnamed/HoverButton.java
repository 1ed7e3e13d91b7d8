/*
 * A button that eases two values, hoverTime and pressTime, by the frame delta and draws a dark
 * rectangle that fades while the pointer rests on it. handleMouse is the per-frame entry. It
 * updates the hover state, steps pressTime, then paints the background, an optional silver overlay
 * and the centred label. A disabled button only lets hoverTime decay and draws a half-opacity
 * background.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class HoverButton extends Button {
    public float hoverTime;
    public float pressTime;

    public HoverButton(int id, float x, float y, float widthIn, float heightIn, String text) {
        super(id, x, y, widthIn, heightIn, text);
    }

    public void updateHover(int mouseX, int mouseY) {
        if (this.visible && this.enabled) {
            boolean hovered = this.isMouseOver(mouseX, mouseY);
            // The sound plays only on the frame the pointer enters, because the old hovered flag
            // is compared before it is overwritten.
            if (hovered && !this.hovered) Notifications.play(SoundEvent.BUTTON_HOVER);
            this.hovered = hovered;


            if (hovered || this.hoverTime > 0.0F) {
                if (hovered) {
                    // At 0.04 per delta unit, hoverTime climbs from 0 to 1 in 25 delta units and
                    // is clamped to the range 0 to 1.
                    this.hoverTime += SmoothValues.getDelta() * 0.04F;
                    if (this.hoverTime > 1.0F) this.hoverTime = 1.0F;
                } else {
                    this.hoverTime -= SmoothValues.getDelta() * 0.04F;
                    if (this.hoverTime < 0.0F) this.hoverTime = 0.0F;
                }
                GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (this.visible) {

            boolean isHovered = this.isMouseOver(mouseX, mouseY);

            if (this.enabled) {
                this.updateHover(mouseX, mouseY);

                if (isHovered) {
                    // pressTime moves 2.5 times faster than hoverTime and reaches 1 after 10 delta
                    // units.
                    this.pressTime += SmoothValues.getDelta() * 0.1F;

                    if (this.pressTime > 1.0F) {
                        this.pressTime = 1.0F;
                    }
                } else {
                    this.pressTime -= SmoothValues.getDelta() * 0.1F;

                    if (this.pressTime < 0.0F) {
                        this.pressTime = 0.0F;
                    }
                }

                // The background opacity is 1 - pressTime, so it fades from solid to clear while
                // hovered. The silver fill uses pressTime as its level and is drawn only when
                // hoverTexturePath is set.
                VectorDraw.fillRect(this.x, this.y, this.width, this.height, ColorPalette.BLACK_SOFT, 1.0F - this.pressTime);
                if (this.hoverTexturePath != null) VectorDraw.fillRect(this.x, this.y, this.width, this.height, ColorPalette.SILVER, this.pressTime);
                drawLabel(game, 0, 0);
            } else {
                if (this.hoverTime > 0.0F) {
                    this.hoverTime -= SmoothValues.getDelta() * 0.04F;
                    if (this.hoverTime < 0.0F) this.hoverTime = 0.0F;
                }
                VectorDraw.fillRect(this.x, this.y, this.width, this.height, ColorPalette.BLACK_SOFT, 0.5F);
                drawLabel(game, 0, 0);
            }
        }
    }

    public void drawLabel(GameClient game, int mouseX, int mouseY) {
        // textColor wins when it is non-zero; otherwise one of two fixed colors is used, chosen by
        // enabled.
        int color = 14737632;
        if (this.textColor != 0)
            color = this.textColor;
        else if (!this.enabled)
            color = 10526880;

        float scale = ScreenScale.toScreenSize(1.0F);

        float fontSize = 18.0F;
        // The font scales with the current width against originWidth. For example, a button 150
        // wide with an originWidth of 200 gets 18 × 0.75 = 13.5.
        float ratio = this.width / this.originWidth;
        // mouseY is added to the vertical centre, so the 0 passed from handleMouse leaves the
        // label centred, one screen-scaled unit higher.
        VectorDraw.drawTextLine("Bender", this.displayString, this.x + this.width / 2.0F, (this.y + this.height / 2.0F) + mouseY - scale, fontSize * ratio, color, GuiUtil.TextAlign.CENTERED);
    }


    public void onEvent(ResourceLocation id) {}
}
