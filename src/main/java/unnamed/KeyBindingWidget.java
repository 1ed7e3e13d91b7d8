package unnamed;

import ru.cazmusw.GameClient;

/**
 * A row of the controls settings for one key binding: its name on the left and its key on the
 * right, drawn like the other settings rows. Pressing the row makes the settings screen wait for
 * the next key or mouse button to bind; the key is shown as "> ... <" while it waits.
 */
public class KeyBindingWidget extends Button {
    private final KeyBinding binding;
    private final SettingsMenu settings;

    public KeyBindingWidget(int id, float x, float y, float width, float height, KeyBinding binding, SettingsMenu settings) {
        super(id, x, y, width, height, Translations.translate(binding.getKeyDescription()));
        this.binding = binding;
        this.settings = settings;
    }

    public KeyBinding getBinding() {
        return this.binding;
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        // Every row gets the dark fill and faint outline; a hovered row gets an extra 5% white
        // overlay.
        VectorDraw.fillAndStrokeRect(this.x, this.y, this.width, this.height, ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_LOW, 1.0F);
        if (this.isMouseOver(mouseX, mouseY)) {
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, ColorPalette.WHITE_OPAQUE, 0.05F);
        }
        String key = GameOptions.getKeyName(this.binding.getKeyCode());
        // The check compares identity, so only this exact binding is marked as waiting.
        if (this.settings.pendingBinding == this.binding) {
            key = "> " + key + " <";
        }
        VectorDraw.drawText("Bender", this.displayString, this.x + ScreenScale.toScreenSize(13.0F), this.y + this.height / 2.0F, 20.0F, ColorPalette.WHITE_OPAQUE);
        // The key name is centered 140 scaled units in from the right edge of the row.
        VectorDraw.drawTextAligned("Bender", key, this.x + this.width - ScreenScale.toScreenSize(140.0F), this.y + this.height / 2.0F, 18.0F, ColorPalette.WHITE_OPAQUE, 1.0F, GuiUtil.TextAlign.CENTERED);
    }

    /**
     * A press on the row starts waiting for the key to bind.
     */
    @Override
    public boolean onPress(GameClient game, int mouseX, int mouseY) {
        // A row that is disabled, hidden or not under the pointer ignores the press.
        if (this.enabled && this.visible && this.isMouseOver(mouseX, mouseY)) {
            this.settings.pendingBinding = this.binding;
            // True tells the caller the press was handled by this row.
            return true;
        }
        return false;
    }
}
