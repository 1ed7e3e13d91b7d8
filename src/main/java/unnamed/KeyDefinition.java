package unnamed;

/**
 * A key that handlers poll: isDown follows the key, or with toggle set flips on each press and
 * stays until the next one.
 */
public class KeyDefinition extends KeyBinding {
    private boolean toggle;
    private boolean toggled;

    public KeyDefinition(String description, int keyCode, String category) {
        super(description, keyCode, category);
    }

    public KeyDefinition setToggle(boolean toggle) {
        this.toggle = toggle;
        return this;
    }

    @Override
    protected void setPressed(boolean pressed) {
        // Only the change from up to down flips the toggle, because isKeyDown still holds the old
        // state here. Repeats while the key is held, and releases, leave the toggle as it is.
        if (this.toggle && pressed && !this.isKeyDown()) {
            this.toggled = !this.toggled;
        }
        super.setPressed(pressed);
    }

    public boolean isDown() {
        // With toggle set, isDown ignores whether the key is physically held.
        return this.toggle ? this.toggled : this.isKeyDown();
    }

    public boolean wasPressed() {
        return this.isPressed();
    }
}
