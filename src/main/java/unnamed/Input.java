package unnamed;

/**
 * The game's own key input: the hotbar and use bindings, whether the mouse is captured by the
 * game, and whether the game has the input (the quick-use screen turns that off while it is open;
 * its slot keys still reach the bindings).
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
    }

    public void enableGameInput() {
        this.gameInputEnabled = true;
    }

    public boolean isGameInputEnabled() {
        return this.gameInputEnabled;
    }

    /** Hands a key event to the bindings. */
    public void onKey(int keyCode, boolean pressed) {
        KeyBinding.setKeyBindState(keyCode, pressed);
        if (pressed) {
            KeyBinding.onTick(keyCode);
        }
    }
}
