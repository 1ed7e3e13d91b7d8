package unnamed;

/**
 * A text field for a colour as hex digits. Its text is drawn in the colour it holds; when it
 * loses focus it tells its screen that its text changed, and Enter hands its id and text to the
 * screen if that is a TextFieldListener.
 */
public class HexTextField extends EditField {
    public TextFieldListener listener;
    public BaseGuiScreen screen;
    public int value;

    public HexTextField(int id, Screen owner, int x, int y, int width, int height, String text) {
        super(id, owner, x, y, width, height, text);
        // A link stays null when the owner lacks that type, and then Enter or focus loss reports
        // nothing.
        if (owner instanceof TextFieldListener) this.listener = (TextFieldListener) owner;
        if (owner instanceof BaseGuiScreen) this.screen = (BaseGuiScreen) owner;
    }

    /** Holds the colour and draws the text in it. */
    public void setValue(int value) {
        this.value = value;
        this.textColor = value;
    }

    @Override
    public boolean textboxKeyTyped(char c, int keyCode) {
        // The field handles the key first, so the listener gets the text with this key applied.
        boolean handled = super.textboxKeyTyped(c, keyCode);
        // key code 28 is Enter
        if (keyCode == 28 && this.isFocused() && this.listener != null) {
            // Fires on every Enter while focused, even when the text is unchanged.
            this.listener.onAction(this.id, this.getText());
        }
        return handled;
    }

    @Override
    public void validate() {
        super.validate();
        // Runs after super.validate, so the screen sees the text as the field left it.
        if (this.screen != null) this.screen.onTextChanged(this);
    }
}
