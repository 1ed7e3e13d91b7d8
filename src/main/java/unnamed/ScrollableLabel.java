/*
 * The row keeps its own choice index. The index and the choice labels are read from the game
 * settings once, in the constructor, along with the translated option name. A press only advances
 * that index; callers read it back through getChoice or getIndex, or set it with setIndex.
 * handleMouse draws the row every time it is called while the row is visible.
 */
package unnamed;

import ru.cazmusw.GameClient;

/**
 * A settings row for a choice GameOptions.Option: the option name on the left and the chosen
 * value on the right, drawn like SettingSlider. Each press steps to the next choice and wraps
 * after the last.
 */
public class ScrollableLabel extends Button {
    private final GameOptions.Option setting;
    private final String[] choices;
    /** The screen the row belongs to. */
    public final Screen owner;
    private final String label;
    /**
     * setIndex may leave this outside the choices' range. getChoiceLabel then shows an empty
     * label.
     */
    private int index;

    public ScrollableLabel(int id, float x, float y, float width, float height, GameOptions.Option setting, Screen owner) {
        super(id, x, y, width, height, "");
        this.setting = setting;
        this.owner = owner;
        this.choices = GameClient.getInstance().gameSettings.getChoiceLabels(setting);
        this.label = Translations.translate(setting.getTranslationKey());
        this.index = GameClient.getInstance().gameSettings.getChoiceIndex(setting);
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (this.visible) {
            VectorDraw.fillAndStrokeRect(this.x, this.y, this.width, this.height, ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_LOW, 1.0f);
            if (this.isMouseOver(mouseX, mouseY)) {
                // The hover highlight is laid over the base fill at 0.05 opacity.
                VectorDraw.fillRect(this.x, this.y, this.width, this.height, ColorPalette.WHITE_OPAQUE, 0.05F);
            }
            VectorDraw.drawText("Bender", this.label, this.x + ScreenScale.toScreenSize(13.0f), this.y + this.height / 2.0f, 20.0f, ColorPalette.WHITE_OPAQUE);
            // The chosen value is centred 140 scaled units in from the right edge, between angle
            // marks.
            VectorDraw.drawTextAligned("Bender", "< " + this.getChoiceLabel() + " >", this.x + this.width - ScreenScale.toScreenSize(140.0f), this.y + this.height / 2.0f, 18.0f, ColorPalette.WHITE_OPAQUE, 1.0f, GuiUtil.TextAlign.CENTERED);
            // A disabled row is first drawn in full, then covered with a fill at 0.75 opacity.
            if (!this.enabled) {
                VectorDraw.fillRect(this.x, this.y, this.width, this.height, 0, 0.75f);
            }
        }
    }

    /**
     * Steps to the next choice.
     */
    @Override
    public void onPressed() {
        // With no choices the index stays put, which also avoids a modulo by zero. With 3 choices,
        // index 2 steps to 0.
        if (this.choices.length > 0) {
            this.index = (this.index + 1) % this.choices.length;
        }
        // The base press handling runs after the index has moved.
        super.onPressed();
    }

    public String getChoiceLabel() {
        // Bounds-checked because setIndex accepts any value.
        return this.index >= 0 && this.index < this.choices.length ? this.choices[this.index] : "";
    }

    public int getChoice() {
        return this.index;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public GameOptions.Option getSetting() {
        return this.setting;
    }

    public void setOffset(float offset) {
        this.offsetY(offset);
    }

    public void setOffsetY(float offset) {
        this.offsetY(offset);
    }
}
