package unnamed;

/**
 * A button whose label is given as a translation key.
 */
public class TranslatedButton extends Widget {
    public TranslatedButton(int id, int x, int y, int width, int height, String key) {
        // The key is translated once, when the button is built.
        super(id, x, y, width, height, Translations.translate(key));
    }
}
