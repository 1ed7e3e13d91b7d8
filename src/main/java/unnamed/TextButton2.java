/*
 * A vector-drawn button that redraws itself on every handleMouse call. It draws a rounded body, a
 * hover tint scaled by hoverProgress, the label, and a dark overlay when disabled. updateHover
 * plays a sound when the pointer enters and eases hoverProgress toward 1 or toward near 0.
 * isMouseOver also records its result in mouseOver, which other code can read.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class TextButton2 extends Button {
    public float cornerRadius;
    public float textSize;
    public float alpha;
    public int borderColor;
    public int fillColor;
    public int hoverColor;

    public String label;
    public float hoverProgress;
    public float hoverAmount;

    public TextButton2(int id, float x, float y, float width, float height,
                       String text, int borderColor, int fillColor,
                       int hoverColor, float cornerRadius) {

        super(id, x, y, width, height, text);
        this.borderColor = borderColor;
        this.fillColor = fillColor;
        this.hoverColor = hoverColor;
        this.cornerRadius = cornerRadius;

        this.width = width;
        this.height = height;
        this.label = "Bender";
        this.textSize = 18f;
        this.alpha = 1f;

        this.hoverProgress = 0;
        this.hoverAmount = 0.75f;
    }

    public TextButton2(int id, float x, float y, float width, float height,
                       String text, int borderColor, int fillColor,
                       int hoverColor, float cornerRadius,
                       float alpha, String label, float textSize) {

        super(id, x, y, width, height, text);
        this.borderColor = borderColor;
        this.fillColor = fillColor;
        this.hoverColor = hoverColor;
        this.cornerRadius = cornerRadius;

        this.width = width;
        this.height = height;
        this.label = label;
        this.textSize = textSize;
        this.alpha = alpha;

        this.hoverProgress = 0;
        this.hoverAmount = 0.75f;
    }

    @Override
    public void handleMouse(int mx, int my) {
        if (!visible) return;

        updateHover(mx, my);

        VectorDraw.fillAndStrokeRectWithCorners(x, y, width, height,
            fillColor, borderColor, hoverColor, cornerRadius, alpha);

        // When enabledCheck passes, the tint is a full 0.1. Otherwise it is 0.1 × hoverProgress,
        // so it fades in and out with the hover animation.
        if (this.enabled) {
            if (this.enabledCheck != null && this.enabledCheck.test(this)) {
                VectorDraw.fillRect(x, y, width, height, hoverColor, 0.1f);
            } else {
                VectorDraw.fillRect(x, y, width, height, hoverColor, 0.1f * hoverProgress);
            }
        }

        drawLabel(this.game, 0, 0);

        // The overlay is drawn after the label, so it darkens the text as well.
        if (!this.enabled) {
            VectorDraw.fillRect(x, y, width, height, 0, 0.75f);
        }
    }

    public void updateHover(int mx, int my) {
        if (!visible || !enabled) return;

        // The sound plays only on the move from not hovered to hovered, because hovered is updated
        // after this check. It is skipped when enabledCheck returns true.
        if (isMouseOver(mx, my) && !hovered) {
            if (this.enabledCheck != null) {
                if (!this.enabledCheck.test(this)) {
                    Notifications.playSound(SoundEvent.BUTTON_HOVER);
                }
            } else {
                Notifications.playSound(SoundEvent.BUTTON_HOVER);
            }
        }

        this.hovered = isMouseOver(mx, my);

        if (this.hovered) {
            // Eases toward 1 while hovered and toward 0.001 otherwise. The steps are hoverAmount
            // and three quarters of it (0.75 and 0.5625 by default), negated for the fade out.
            this.hoverProgress = SmoothValues.moveTowardsAccel(this.hoverProgress, 1f, hoverAmount, hoverAmount * 0.75f);
        } else {
            this.hoverProgress = SmoothValues.moveTowardsAccel(this.hoverProgress, 0.001f, -hoverAmount, -hoverAmount * 0.75f);
        }
    }

    public void drawLabel(GameClient game, int mx, int my) {
        // The text colour is hoverColor unless a non-zero textColor overrides it.
        int color = hoverColor;
        if (textColor != 0) color = textColor;

        VectorDraw.drawTextLine(label, displayString, x + width / 2f, y + height / 2f, textSize, color, GuiUtil.TextAlign.CENTERED);
    }

    @Override
    public boolean isMouseOver(int mx, int my) {
        // The right and bottom edges are excluded. For example, x=10 and width=50 accept mx from
        // 10 to 59. When blocked, the result is always false.
        return this.mouseOver = mx >= x && my >= y &&
                mx < x + width &&
                my < y + height && !blocked;
    }

    @Override
    public boolean canClick(GameClient game, int mx, int my) {
        return enabled && visible && isMouseOver(mx, my) && !blocked;
    }

    public void setOffsetY(float heightOffset) {
        // Measured from originY, so repeated calls replace the offset instead of adding to it.
        y = originY + heightOffset;
    }

    public void setHoverAmount(float hoverAmount) {
        this.hoverAmount = hoverAmount;
    }
}
