/*
 * A button that may carry a GameOptions option, defaulting to 150 by 20 when built with one; the
 * explicit-size constructor sets the option to null.
 */
package unnamed;

public class OptionButton extends Widget {

    public GameOptions.Option option;

    /**
     * Delegates with a null option and the default size.
     */
    public OptionButton(int id, float x, float y, String text) {
        this(id, x, y, null, text);
    }

    public OptionButton(int id, float x, float y, float width, float height, String text) {
        super(id, x, y, width, height, text);
        this.option = null;
    }

    public OptionButton(int id, float x, float y, GameOptions.Option option, String text) {
        super(id, x, y, 150.0f, 20.0f, text);
        this.option = option;
    }

    public GameOptions.Option getOption() {
        return this.option;
    }
}
