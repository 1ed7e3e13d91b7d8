package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A named key with a category and a changeable key code (mouse buttons are codes below zero,
 * offset by -100). The client reports key events through setKeyBindState and onTick.
 *
 * A binding built from a KeyDefinition is a handler for that key instead: the registries poll
 * the key each tick and call onKeyPressed/onPress or onKeyReleased/onRelease.
 */
public class KeyBinding {
    /**
     * Only bindings made with a description, code and category are listed here. Bindings made from
     * a KeyDefinition are not added, so key events and resets never reach them.
     */
    private static final List<KeyBinding> KEYBIND_ARRAY = new ArrayList<>();
    private static final Map<Integer, KeyBinding> HASH = new HashMap<>();
    private static final Set<String> CATEGORIES = new HashSet<>();

    private String description;
    private int keyCodeDefault;
    private String category;
    private int keyCode;
    private boolean pressed;
    private int pressTime;
    private boolean hidden;
    private boolean repeatable;
    private KeyDefinition key;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.keyCodeDefault = keyCode;
        this.category = category;
        KEYBIND_ARRAY.add(this);
        // Two bindings on the same code share one lookup slot, and only the latest receives
        // events.
        HASH.put(keyCode, this);
        CATEGORIES.add(category);
    }

    public KeyBinding(KeyDefinition key) {
        this.key = key;
        this.description = key.getKeyDescription();
        this.keyCode = key.getKeyCode();
        this.keyCodeDefault = key.getKeyCodeDefault();
        this.category = key.getKeyCategory();
    }

    public static void onTick(int keyCode) {
        // A code of 0 is ignored, so it can never trigger a binding.
        if (keyCode != 0) {
            KeyBinding binding = HASH.get(keyCode);
            if (binding != null) {
                // Counts presses that isPressed has not handed out yet.
                ++binding.pressTime;
            }
        }
    }

    public static void setKeyBindState(int keyCode, boolean pressed) {
        if (keyCode != 0) {
            KeyBinding binding = HASH.get(keyCode);
            if (binding != null) {
                binding.setPressed(pressed);
            }
        }
    }

    /**
     * Rebuilds the key code lookup after key codes were changed.
     */
    public static void resetAll() {
        // Must run after setKeyCode, since the lookup still maps a binding's old code until then.
        // Among bindings sharing a code, the last one in the list wins.
        HASH.clear();
        for (KeyBinding binding : KEYBIND_ARRAY) {
            HASH.put(binding.keyCode, binding);
        }
    }

    /**
     * Each key is pressed as it is held now: a screen took the key events while it was open, so a
     * key let go then is still pressed when the game gets the input back.
     */
    public static void updateKeyBindState() {
        for (KeyBinding binding : KEYBIND_ARRAY) {
            binding.setPressed(GameOptions.isKeyDown(binding));
        }
    }

    public static void refreshKeyMap() {
        resetAll();
    }

    public static void rebuildKeyMap() {
        resetAll();
    }

    public static Set<String> getCategories() {
        // The live set is returned, so callers see categories added later.
        return CATEGORIES;
    }

    protected void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isKeyDown() {
        return this.pressed;
    }

    /**
     * True once for each press since the last call; a repeatable binding is also true on every
     * call while its key is held.
     */
    public boolean isPressed() {
        // Clearing the count stops presses queued while held from firing again after the key is
        // released.
        if (this.repeatable && this.pressed) {
            this.pressTime = 0;
            return true;
        }
        if (this.pressTime == 0) {
            return false;
        }
        // One queued press is used up per call: with pressTime 2, calls return true, true, then
        // false.
        --this.pressTime;
        return true;
    }

    public void unpressKey() {
        this.pressTime = 0;
        // Clears queued presses as well as the held state, so isPressed returns false until the
        // next press.
        this.pressed = false;
    }

    public void reset() {
        this.unpressKey();
    }

    public String getKeyDescription() {
        return this.description;
    }

    public String getDescription() {
        return this.description;
    }

    public String getKeyCategory() {
        return this.category;
    }

    public int getKeyCodeDefault() {
        return this.keyCodeDefault;
    }

    public int getDefaultKeyCode() {
        return this.keyCodeDefault;
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * Whether the key belongs to voice chat, whose keys are offered only where the session allows
     * voice chat.
     */
    public boolean isVoiceChatRestricted() {
        return this.description.toLowerCase().contains("voicechat");
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    /**
     * Key events keep arriving under the old code until resetAll rebuilds the lookup.
     */
    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public KeyBinding setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public KeyBinding setRepeatable(boolean repeatable) {
        this.repeatable = repeatable;
        return this;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public KeyDefinition getKey() {
        return this.key;
    }

    public KeyDefinition getKeyDef() {
        return this.key;
    }

    public void onKeyPressed() {
    }

    public void onKeyReleased() {
    }

    public void onPress() {
    }

    public void onRelease() {
    }
}
