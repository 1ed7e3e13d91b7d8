/*
 * Draws a labelled button with an on/off icon, tinted lime when enabled and red when not.
 * handleMouse draws it on each call and updates the hover state, which plays a sound when the
 * pointer enters; mousePressed reports a click. Fluent setters fill in id, geometry, label and
 * state after the empty constructor.
 */
package unnamed;

import ru.cazmusw.GameClient;

/**
 * The type Toggle Button.
 *
 */
public class ToggleButton extends Button {

    public int textColor, colorState, cornerRadius;
    public float labelSize, alpha;
    public String label;
    public boolean enabled;
    public String text;
    public boolean hoverEnabled = true;
    public float baseY, baseWidth, displayWidth;

    /**
     * Instantiates a new Toggle Button.
     */
    public ToggleButton() {
        // Id -1, zero size and empty text until the setters run.
        super(-1, 0.0F, 0.0F, 0.0F, 0.0F, "");
    }

    /**
     * Make a new Toggle Button
     * @return The created Toggle Button
     */
    public static ToggleButton create() {
        return new ToggleButton();
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (this.visible) {
            // The tint follows enabled, so setEnabled changes the colour on the next draw.
            this.textColor = this.isEnabled() ? ColorPalette.LIME : ColorPalette.RED_ALT;
            this.colorState = textColor;

            updateHover(mouseX, mouseY);

            // Outer frame
            VectorDraw.fillAndStrokeRect(x, y, width, height, cornerRadius, ColorPalette.toFaintColor(this.colorState), this.alpha);
            VectorDraw.fillRectOpaque(x+1, y+1, width-2, height-2, ColorPalette.toLowAlphaColor(this.colorState));

            // Inner frame
            VectorDraw.fillAndStrokeRect(x + width - (height * 0.83F), y + (height * 0.16F), height * 0.66F, height * 0.66F, ColorPalette.toLowAlphaColor(this.colorState), ColorPalette.toFaintColor(this.colorState), this.alpha);

            // Icon
            VectorDraw.drawImageAt(
                    this.game.getTextureCache().loadTexture(this.enabled ? "./resources/assets/metro/textures/gui/icons/enable.png" : "./resources/assets/metro/textures/gui/icons/disable.png"),
                    x + width - (height * 0.77F), y + (height * 0.2F),
                    height * 0.55F, height * 0.55F
            );

            // Hover frame, involves enabledCheck
            if ((hoverEnabled && isMouseOver(mouseX, mouseY)) || (enabledCheck != null && enabledCheck.test(this))) {
                VectorDraw.fillRect(x, y, width, height, this.colorState, 0.1f);
            }

            drawLabel();
        }
    }

    public void updateHover(int mouseX, int mouseY) {
        if (visible && hoverEnabled) {
            // The sound plays only on entering, not while staying over the button, and is skipped
            // when enabledCheck accepts the button.
            if (isMouseOver(mouseX, mouseY) && !this.hovered) {
                if (enabledCheck != null) {
                    if(!enabledCheck.test(this)) {
                        Notifications.playSound(SoundEvent.BUTTON_HOVER);
                    }
                } else {
                    Notifications.playSound(SoundEvent.BUTTON_HOVER);
                }
            }

            hovered = isMouseOver(mouseX, mouseY);
        }
    }

    @Override
    public void drawLabel() {
        VectorDraw.drawText(this.label, this.text, x + (height / 4), y + (height / 2), this.labelSize, textColor);
    }

    @Override
    public boolean isMouseOver(int mouseX, int mouseY) {
        // Also stores the result in mouseOver; a disabled button never counts as under the
        // pointer.
        return this.mouseOver = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height && !disabled;
    }

    @Override
    public boolean mousePressed(GameClient game, int mouseX, int mouseY) {
        // With hoverEnabled false the button ignores clicks as well as hover.
        return hoverEnabled && visible && isMouseOver(mouseX, mouseY) && !disabled;
    }

    /**
     * y is recomputed from baseY each time, so offsets do not accumulate; baseY must hold the
     * unscrolled y.
     */
    public void setScrollOffset(float pixels) {
        this.y = this.baseY + pixels;
    }

    public ToggleButton setRadiusAndAlpha(int radius, float alpha) {
        this.cornerRadius = radius;
        this.alpha = alpha;
        return this;
    }

    public ToggleButton setId(int id) {
        this.id = id;
        return this;
    }

    public ToggleButton setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public ToggleButton setSize(float width, float height) {
        this.width = width;
        // baseWidth and displayWidth start equal to width.
        this.baseWidth = width;
        this.height = height;
        this.displayWidth = width;
        return this;
    }

    public ToggleButton setLabel(String label, float labelSize, String text) {
        this.label = label;
        this.labelSize = labelSize;
        this.text = text;
        return this;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ToggleButton setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
