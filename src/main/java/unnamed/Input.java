package unnamed;

/**
 * The game's own key input: the hotbar and use bindings, whether the mouse is captured by the
 * game, and whether key presses go to the game at all (a screen that takes the keys turns that off).
 */
public class Input {
    public final KeyBinding[] keyBindings;
    public final KeyBinding useKey;
    public boolean mouseCaptured;
    private boolean gameInputEnabled = true;

    public Input(GameOptions options) {
        this.keyBindings = options.hotbarKeys;
        this.useKey = options.useKey;
    }

    public void disableGameInput() {
        this.gameInputEnabled = false;
        KeyBinding.unPressAllKeys();
    }

    public void enableGameInput() {
        this.gameInputEnabled = true;
    }

    public boolean isGameInputEnabled() {
        return this.gameInputEnabled;
    }

    /** Hands a key event to the bindings while the game takes key input. */
    public void onKey(int keyCode, boolean pressed) {
        if (!this.gameInputEnabled) {
            return;
        }
        KeyBinding.setKeyBindState(keyCode, pressed);
        if (pressed) {
            KeyBinding.onTick(keyCode);
        }
    }
}
