package unnamed;

/**
 * Which characters may be typed into text fields: printable ones, without the section sign that
 * starts formatting codes.
 */
public class TextFilter {
    public static boolean isAllowed(char c) {
        // Drops code 167, every character below the space, and code 127.
        return c != 167 && c >= ' ' && c != 127;
    }

    /**
     * The text with every character that may not be typed removed.
     */
    public static String filter(String text) {
        StringBuilder builder = new StringBuilder();
        // A null text throws a NullPointerException; an empty one gives an empty string.
        for (char c : text.toCharArray()) {
            if (isAllowed(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
