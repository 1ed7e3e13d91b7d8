/*
 * Checks the static key state of KeyBinding: presses counted through onTick, the toggle mode of
 * KeyDefinition, and rebinding to a new key code.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KeyBindingTest {
    @Test
    void pressesAreCountedAndToggleFlipsOnEachPress() {
        KeyBinding jump = new KeyBinding("key.test.jump", 57, "key.categories.test");
        KeyBinding.setKeyBindState(57, true);
        // Two ticks while the key is held count two presses, so isPressed answers true twice and
        // then false.
        KeyBinding.onTick(57);
        KeyBinding.onTick(57);
        assertTrue(jump.isKeyDown());
        assertTrue(jump.isPressed());
        assertTrue(jump.isPressed());
        assertFalse(jump.isPressed());
        KeyBinding.setKeyBindState(57, false);
        assertFalse(jump.isKeyDown());

        KeyDefinition toggle = new KeyDefinition("key.test.toggle", 73, "key.categories.test").setToggle(true);
        // Each press and release flips a toggle binding, so the first pair turns it on and the
        // second pair turns it off.
        KeyBinding.setKeyBindState(73, true);
        KeyBinding.setKeyBindState(73, false);
        assertTrue(toggle.isDown());
        KeyBinding.setKeyBindState(73, true);
        KeyBinding.setKeyBindState(73, false);
        assertFalse(toggle.isDown());

        jump.setKeyCode(58);
        // After rebinding to 58 and calling resetAll, a tick on 58 reaches this binding, while the
        // default code stays 57.
        KeyBinding.resetAll();
        KeyBinding.onTick(58);
        assertTrue(jump.isPressed());
        assertEquals(57, jump.getKeyCodeDefault());
    }
}
