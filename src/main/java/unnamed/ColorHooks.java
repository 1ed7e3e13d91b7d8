package unnamed;

/**
 * Points where text colours may be replaced; without a replacement the colour stays as given.
 */
public class ColorHooks {
    public static int getFormatColor(int color, int colorIndex) {
        // The colour index is ignored; the colour comes back as given.
        return color;
    }

    public static int getTextColor(int color) {
        return color;
    }
}
