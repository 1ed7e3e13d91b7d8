/*
 * A 150 by 20 slider bound to a float GameOptions option, keeping sliderPos as a 0..1 fraction. A
 * press inside the widget sets the position from the mouse, writes the denormalized value to the
 * settings and starts dragging. Each drawExtras call while dragging repeats that and redraws the
 * knob, until mouseReleased stops dragging.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class OptionSlider extends Widget {

    /**
     * Knob position as a fraction from 0 to 1 across the track.
     */
    public float sliderPos;
    public boolean dragging;

    public GameOptions.Option option;
    public float minValue;
    public float maxValue;

    public OptionSlider(int id, float x, float y, GameOptions.Option option) {
        this(id, x, y, option, 0.0f, 1.0f);
    }

    public OptionSlider(int id, float x, float y, GameOptions.Option option, float minValue, float maxValue) {
        super(id, x, y, 150.0f, 20.0f, "");
        // Overwritten below by the option's current value.
        this.sliderPos = 1.0f;
        this.option = option;
        this.minValue = minValue;
        this.maxValue = maxValue;
        GameClient gs = GameClient.getInstance();
        this.sliderPos = option.normalize(gs.gameSettings.getFloatOption(option));
        this.displayString = gs.gameSettings.getDisplayString(option);
    }

    @Override
    public int getHoverState(boolean mouseOver) {
        return 0;
    }

    @Override
    public void drawExtras(GameClient mc, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.dragging) {
                // The track excludes 4 units on each side; with x 10 and width 150, mouseX 81
                // gives (81 - 14) / 142 ≈ 0.47, clamped to 0..1.
                this.sliderPos = (mouseX - (this.x + 4.0F)) / (this.width - 8.0F);

                if (this.sliderPos < 0.0F) {
                    this.sliderPos = 0.0F;
                }

                if (this.sliderPos > 1.0F) {
                    this.sliderPos = 1.0F;
                }

                float value = this.option.denormalize(this.sliderPos);
                mc.gameSettings.setFloatOption(this.option, value);
                // Reading the stored value back through normalize puts the knob where the saved
                // value maps, not at the raw mouse ratio.
                this.sliderPos = this.option.normalize(value);
                this.displayString = mc.gameSettings.getDisplayString(this.option);
            }

            GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The knob is drawn as two 4-wide texture slices, from u 0 and u 196, side by side.
            this.drawTexturedRect(this.x + (int) (this.sliderPos * (this.width - 8.0F)), this.y, 0.0F, 66.0F, 4.0f, 20.0f);
            this.drawTexturedRect(this.x + (int) (this.sliderPos * (this.width - 8.0F)) + 4.0F, this.y, 196.0F, 66.0F, 4.0f, 20.0f);
        }
    }

    @Override
    public boolean isPressedAt(GameClient mc, int mouseX, int mouseY) {
        if (super.isPressedAt(mc, mouseX, mouseY)) {
            // Same mapping as drawing, so a click moves the knob straight to the mouse and begins
            // dragging.
            this.sliderPos = (mouseX - (this.x + 4.0F)) / (this.width - 8.0F);

            if (this.sliderPos < 0.0F) {
                this.sliderPos = 0.0F;
            }

            if (this.sliderPos > 1.0F) {
                this.sliderPos = 1.0F;
            }

            mc.gameSettings.setFloatOption(this.option, this.option.denormalize(this.sliderPos));
            this.displayString = mc.gameSettings.getDisplayString(option);
            this.dragging = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        this.dragging = false;
    }
}
