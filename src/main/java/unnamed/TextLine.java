package unnamed;

/**
 * One wrapped line of a dialog message.
 */
public class TextLine {
    /**
     * Fixed when the line is made.
     */
    private final String text;

    public TextLine(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
