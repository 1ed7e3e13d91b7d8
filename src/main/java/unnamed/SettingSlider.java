/*
 * Draws a horizontal slider for one game option and turns pointer positions into a 0..1 value. The
 * track starts 268 screen-scaled units left of the right edge and spans 246 units. onPress starts
 * a drag when a click lands in that band. handleMouse, called each frame, draws the frame and
 * value box and lets onDrag follow the pointer and place the knob. The value text comes from
 * denormalizing the 0..1 position back to the option's range and formatting it through
 * gameSettings. setOffset moves the slider vertically relative to its construction y.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class SettingSlider
extends Button {
    public float value;
    private final GameOptions.Option setting;
    public boolean dragging;
    private final String label;
    /**
     * Construction y; setOffset adds to it, so offsets are absolute, not cumulative.
     */
    private final float baseY;

    public SettingSlider(int id, float x, float y, float width, float height, GameOptions.Option setting) {
        super(id, x, y, ScreenScale.toScreenSize(375.0f), ScreenScale.toScreenSize(41.0f), "");
        this.label = Translations.translate(setting.getTranslationKey());
        // Stored normalized to 0..1 so it maps straight onto the track.
        this.value = setting.normalize(GameClient.getInstance().gameSettings.getFloatOption(setting));
        this.setting = setting;
        this.displayValue = GameClient.getInstance().gameSettings.formatFloatValue(setting, GameClient.getInstance().gameSettings.getFloatOption(setting));
        this.baseY = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void handleMouse(int n, int j) {
        if (this.visible) {
            VectorDraw.fillAndStrokeRect(this.x, this.y, this.width, this.height, ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_LOW, 1.0f);
            VectorDraw.strokeLine(this.width + this.x - ScreenScale.toScreenSize(268.0f), this.y + this.height / 2.0f - 1.0f, this.width + this.x - ScreenScale.toScreenSize(15.0f), this.y + this.height / 2.0f - 1.0f, 1.0f, ColorPalette.WHITE_FAINT_ALT, 2.0f);
            VectorDraw.fillAndStrokeRect(this.x + this.width - ScreenScale.toScreenSize(328.0f), this.y + ScreenScale.toScreenSize(10.0f), ScreenScale.toScreenSize(50.0f), this.height - ScreenScale.toScreenSize(20.0f), ColorPalette.WHITE_FAINT_LOW, ColorPalette.WHITE_FAINT_ALT, 1.0f);
            // onDrag runs before the labels so the text shows the value updated this frame.
            this.onDrag(this.game, n, j);
            this.drawLabels(this.game, 0, 0);
            if (!this.enabled) {
                // Disabled sliders are drawn normally and then covered by a 0.75-alpha fill.
                VectorDraw.fillRect(this.x, this.y, this.width, this.height, 0, 0.75f);
            }
        }
    }

    @Override
    public int getHoverState(boolean justClicked) {
        return 0;
    }

    @Override
    public void onDrag(GameClient minecraft, int n, int j) {
        if (this.visible) {
            if (this.dragging) {
                // Maps pointer x onto the 246-unit track and clamps the result. At scale 1 with
                // x=0 and width 375 the track starts at 107, so a pointer at 230 gives
                // (230-107)/246 = 0.5.
                this.value = (n - (this.width + this.x - ScreenScale.toScreenSize(268.0f))) / ScreenScale.toScreenSize(246.0f);
                if (this.value < 0.0f) {
                    this.value = 0.0f;
                }
                if (this.value > 1.0f) {
                    this.value = 1.0f;
                }
                float f = this.setting.denormalize(this.value);
                this.displayValue = minecraft.gameSettings.formatFloatValue(this.setting, f);
            }
            float knobWidth = ScreenScale.toScreenSize(8.0f);
            float knobHeight = ScreenScale.toScreenSize(28.0f);
            // The knob's left edge is trackStart + value*246; 0.5 puts it at 230 in the example
            // above.
            VectorDraw.fillRectOpaque(this.x + this.width - ScreenScale.toScreenSize(268.0f) + this.value * ScreenScale.toScreenSize(246.0f), this.y + this.height / 2.0f - knobHeight / 2.0f, knobWidth, knobHeight, ColorPalette.WHITE_OPAQUE);
        }
    }

    @Override
    public boolean onPress(GameClient minecraft, int n, int j) {
        // Clicks are accepted from the track start up to 10 units from the right edge; points past
        // the track's end clamp to 1.
        if (this.enabled && this.visible && n >= this.width + this.x - ScreenScale.toScreenSize(268.0f) && j >= this.y && n < this.width + this.x - ScreenScale.toScreenSize(10.0f) && j < this.y + this.height) {
            this.value = (n - (this.width + this.x - ScreenScale.toScreenSize(268.0f))) / ScreenScale.toScreenSize(246.0f);
            if (this.value < 0.0f) {
                this.value = 0.0f;
            }
            if (this.value > 1.0f) {
                this.value = 1.0f;
            }
            float f = this.setting.denormalize(this.value);
            this.displayValue = minecraft.gameSettings.formatFloatValue(this.setting, f);
            this.dragging = true;
            return true;
        }
        return false;
    }

    public void onAction(InputEvent event) {
    }

    @Override
    public void onRelease(int n, int j) {
        // Release always clears dragging and plays the click, even when no drag was active.
        this.dragging = false;
        Notifications.playSound(SoundEvent.BUTTON_CLICK);
    }

    protected void drawLabels(GameClient minecraft, int n, int n2) {
        VectorDraw.drawText("Bender", this.label, this.x + ScreenScale.toScreenSize(13.0f), this.y + this.height / 2.0f, 20.0f, ColorPalette.WHITE_OPAQUE);
        VectorDraw.drawTextLine("Bender", this.displayValue, this.x + this.width - ScreenScale.toScreenSize(302.0f), this.y + this.height / 2.0f, 18.0f, ColorPalette.WHITE_OPAQUE, GuiUtil.TextAlign.CENTERED);
    }

    /**
     * Takes a raw option value, formats it for display, and normalizes it for the knob.
     */
    public void setValue(float f) {
        this.displayValue = GameClient.getInstance().gameSettings.formatFloatValue(this.setting, f);
        this.value = this.setting.normalize(f);
    }

    public GameOptions.Option getSetting() {
        return this.setting;
    }

    public void setOffset(float offset) {
        this.y = this.baseY + offset;
    }
}
