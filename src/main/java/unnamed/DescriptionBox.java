/*
 * A TextArea fixed for profile text: cursor index -1, at most 550 characters, and created
 * disabled, so typing needs setEnabled(true).
 */
package unnamed;

public class DescriptionBox extends TextArea {
    public DescriptionBox(float x, float y, float width, float height, float textScale) {
        super("Bender", x, y, width, height, textScale);
        setCursorIndex(-1);
        setMaxChars(550);
        enabled = false;
    }

    /** The description as typed into the box. */
    public String getDescription() {
        return this.getText();
    }
}
