package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;
import org.lwjglx.input.Keyboard;

class TextFieldEditingTest {
    /** A field as the mail and trade screens build theirs, focused as their initGui focuses it. */
    static TextField field(int maxLength) {
        TextField field = new TextField("Bender", 274.0F, 169.0F, 300.0F, 35.0F, 1.0F, 16777215, maxLength);
        field.setFocused(true);
        return field;
    }

    static void type(TextField field, String keys) {
        for (char c : keys.toCharArray()) {
            field.keyTyped(c, 0);
        }
    }

    static void press(TextField field, int key) {
        field.keyTyped('\0', key);
    }

    @Test
    void typedKeysEditTheTextAtTheCursor() {
        TextField field = field(8);
        type(field, "hello");
        assertEquals("hello", field.getText());
        assertEquals(5, field.getCursorPosition());

        press(field, Keyboard.KEY_LEFT);
        press(field, Keyboard.KEY_LEFT);
        type(field, "X");
        assertEquals("helXlo", field.getText());
        press(field, Keyboard.KEY_BACK);
        assertEquals("hello", field.getText());
        assertEquals(3, field.getCursorPosition());
        press(field, Keyboard.KEY_DELETE);
        assertEquals("helo", field.getText());

        press(field, Keyboard.KEY_HOME);
        type(field, "A");
        press(field, Keyboard.KEY_END);
        type(field, "B1234");
        // The text stops at the field's length.
        assertEquals("AheloB12", field.getText());

        // Ctrl+A selects everything; the next key replaces it.
        press(field, Keyboard.KEY_BACK);
        type(field, "\u0001");
        type(field, "Z");
        assertEquals("Z", field.getText());
        assertEquals(1, field.getCursorPosition());

        // An unfocused field ignores the keys.
        field.setFocused(false);
        assertFalse(field.keyTyped('q', Keyboard.KEY_Q));
        assertEquals("Z", field.getText());
    }

    @Test
    void aClickInsideFocusesTheFieldAndAClickElsewhereTakesTheFocus() {
        int width = ScreenScale.screenWidth;
        int height = ScreenScale.screenHeight;
        ScreenScale.updateForSize(854, 480); // the game's window: the field's box is in its screen units
        try {
            // The mail screen's subject field starts unfocused and gets the screen's clicks.
            TextField subject = new TextField("Bender", 274.0F, 216.0F, 300.0F, 35.0F, 1.0F, 16777215, 18);
            // The right button: a left click also puts the cursor under the mouse, measuring the
            // text through NanoVG, which needs a window.
            subject.mouseClicked(524, 230, 1);
            type(subject, "hi");
            assertEquals("hi", subject.getText());
            subject.mouseClicked(300, 400, 1);
            assertFalse(subject.keyTyped('q', Keyboard.KEY_Q));
            assertEquals("hi", subject.getText());
        } finally {
            ScreenScale.updateForSize(width, height);
        }
    }

    @Test
    void amountFieldKeepsOnlyWhatItsFilterAccepts() {
        TextField amount = field(10);
        amount.setValidator(ClientUtils.plainIntegerFilter);
        type(amount, "4a2\u00a7");
        assertEquals("42", amount.getText());
        press(amount, Keyboard.KEY_BACK);
        press(amount, Keyboard.KEY_BACK);
        press(amount, Keyboard.KEY_BACK);
        assertEquals("", amount.getText());
        assertEquals(0, amount.getCursorPosition());
    }

    @Test
    void enterInAnAreaWithNoCursorLeavesTheText() {
        TextArea area = new TextArea("Bender", 274.0F, 169.0F, 300.0F, 100.0F, 1.0F);
        area.setText("hi");
        area.setCursorIndex(-1); // no cursor, as the profile's description box starts
        area.setFocused(true);
        area.keyTyped('\r', Keyboard.KEY_RETURN);
        assertEquals("hi", area.getText());
    }

    @Test
    void aFullFieldSelectedWholeTakesTheTypedReplacement() {
        TextField field = field(5);
        type(field, "hello");
        type(field, "\u0001"); // Ctrl+A: the selection runs back from the cursor to the start
        type(field, "Z");
        assertEquals("Z", field.getText());
    }
}
