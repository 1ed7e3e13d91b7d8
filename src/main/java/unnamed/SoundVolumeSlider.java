/*
 * Draws a volume slider for one sound category and maps pointer x onto a 0..1 volume that is
 * stored without normalizing. Geometry and drag flow match the option slider: a 246-unit track
 * starts 268 units left of the right edge, and onPress starts a drag. handleMouse, called each
 * frame, draws the frame and lets onDrag follow the pointer and place the knob. The value text
 * comes from the owning settings screen's formatValue. On release the click sound plays only if a
 * drag was active.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class SoundVolumeSlider
extends Button {
    public float value;
    public final SoundCategory soundCategory;
    public boolean dragging;
    private final String label;
    /**
     * Owning settings screen, used for its options and its formatValue text.
     */
    private final SettingsScreen soundManager;

    public SoundVolumeSlider(int id, float x, float y, float width, float height, SoundCategory soundCategory, SettingsScreen soundManager) {
        // The default size passed to super is replaced by width and height below. The label and value are
        // read from the options before any drag starts.
        super(id, x, y, ScreenScale.toScreenSize(375.0f), ScreenScale.toScreenSize(41.0f), "");
        this.soundCategory = soundCategory;
        this.label = Translations.translate("soundCategory." + soundCategory.getName());
        this.displayValue = soundManager.formatValue(soundManager.options.getSoundVolume(soundCategory));
        // Used directly as the knob fraction; nothing clamps it until a press or drag.
        this.value = soundManager.options.getSoundVolume(soundCategory);
        this.soundManager = soundManager;
        this.width = width;
        this.height = height;
    }

    @Override
    public void handleMouse(int n, int j) {
        if (this.visible) {
            VectorDraw.fillAndStrokeRect(this.x, this.y, this.width, this.height, ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_LOW, 1.0f);
            VectorDraw.strokeLine(this.width + this.x - ScreenScale.toScreenSize(268.0f), this.y + this.height / 2.0f - 1.0f, this.width + this.x - ScreenScale.toScreenSize(15.0f), this.y + this.height / 2.0f - 1.0f, 1.0f, ColorPalette.WHITE_FAINT_ALT, 2.0f);
            // The value box has a fixed 30-unit height instead of following the slider height.
            VectorDraw.fillAndStrokeRect(this.width + this.x - ScreenScale.toScreenSize(328.0f), this.y + ScreenScale.toScreenSize(10.0f), ScreenScale.toScreenSize(50.0f), ScreenScale.toScreenSize(30.0f), ColorPalette.WHITE_FAINT_LOW, ColorPalette.WHITE_FAINT_ALT, 1.0f);
            this.onDrag(this.game, n, j);
            this.drawLabels(this.game, 0, 0);
            if (!this.enabled) {
                // The dimming overlay is shifted 1 unit right and down but keeps the full width
                // and height.
                VectorDraw.fillRect(this.x + ScreenScale.toScreenSize(1.0f), this.y + ScreenScale.toScreenSize(1.0f), this.width, this.height, 0, 0.75f);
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
                // Pointer x becomes (x - trackStart)/246, clamped to 0..1. At scale 1 with x=0 and
                // width 375, a pointer at 353 gives (353-107)/246 = 1.0.
                this.value = (n - (this.width + this.x - ScreenScale.toScreenSize(268.0f))) / ScreenScale.toScreenSize(246.0f);
                if (this.value < 0.0f) {
                    this.value = 0.0f;
                }
                if (this.value > 1.0f) {
                    this.value = 1.0f;
                }
                this.displayValue = this.soundManager.formatValue(this.value);
            }
            float knobWidth = ScreenScale.toScreenSize(8.0f);
            float knobHeight = ScreenScale.toScreenSize(28.0f);
            // The knob's left edge is trackStart + value*246.
            VectorDraw.fillRectOpaque(this.width + this.x - ScreenScale.toScreenSize(268.0f) + this.value * ScreenScale.toScreenSize(246.0f), this.y + this.height / 2.0f - knobHeight / 2.0f, knobWidth, knobHeight, ColorPalette.WHITE_OPAQUE);
        }
    }

    @Override
    public boolean onPress(GameClient minecraft, int n, int j) {
        // A press counts only when the slider is enabled and visible and the point lies between
        // the track start and 10 units before the right edge, at any height within the slider.
        if (this.enabled && this.visible && n >= this.width + this.x - ScreenScale.toScreenSize(268.0f) && j >= this.y && n < this.width + this.x - ScreenScale.toScreenSize(10.0f) && j < this.y + this.height) {
            this.value = (n - (this.width + this.x - ScreenScale.toScreenSize(268.0f))) / ScreenScale.toScreenSize(246.0f);
            if (this.value < 0.0f) {
                this.value = 0.0f;
            }
            if (this.value > 1.0f) {
                this.value = 1.0f;
            }
            this.displayValue = this.soundManager.formatValue(this.value);
            this.dragging = true;
            return true;
        }
        return false;
    }

    public void onAction(InputEvent event) {
    }

    @Override
    public void onRelease(int n, int j) {
        // The click plays only after a real drag, so other releases stay silent; dragging is
        // cleared in every case.
        if (this.dragging) {
            if (this.soundCategory != SoundCategory.MASTER) {
                this.soundManager.options.getSoundVolume(this.soundCategory);
            }
            Notifications.playSound(SoundEvent.BUTTON_CLICK);
        }
        this.dragging = false;
    }

    public void drawLabels(GameClient minecraft, int n, int n2) {
        VectorDraw.drawText("Bender", this.label, this.x + ScreenScale.toScreenSize(13.0f), this.y + this.height / 2.0f, 20.0f, ColorPalette.WHITE_OPAQUE);
        VectorDraw.drawTextLine("Bender", this.displayValue, this.width + this.x - ScreenScale.toScreenSize(302.0f), this.y + this.height / 2.0f, 18.0f, ColorPalette.WHITE_OPAQUE, GuiUtil.TextAlign.CENTERED);
    }
}
