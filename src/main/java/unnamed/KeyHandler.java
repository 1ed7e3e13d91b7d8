/*
 * Base for key actions: holds one binding, and a registry calls onPress or onRelease for it.
 */
package unnamed;

public abstract class KeyHandler {

    private final KeyBinding binding;

    KeyHandler(KeyBinding binding) {
        this.binding = binding;
    }

    public KeyBinding getBinding() {
        return binding;
    }

    public abstract void onPress();

    public abstract void onRelease();

}
