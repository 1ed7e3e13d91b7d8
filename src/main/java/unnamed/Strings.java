/*
 * Small string helpers: showing a tick count as minutes:seconds, removing section-sign formatting
 * codes, and testing for null or empty.
 */
package unnamed;

import java.util.regex.Pattern;

public class Strings {

    /**
     * Matches a section sign followed by one formatting code character, in either case.
     */
    public static Pattern formattingPattern = Pattern.compile("(?i)\\u00A7[0-9A-FK-OR]");

    public static String formatTicks(int ticks) {
        // At twenty ticks per second, 1250 ticks is 62 s, which becomes minutes 1 and seconds 2
        // and is shown as "1:02". Minutes are not padded.
        int i = ticks / 20;
        int j = i / 60;
        i = i % 60;
        return i < 10 ? j + ":0" + i : j + ":" + i;
    }

    public static String stripFormatting(String s) {
        return formattingPattern.matcher(s).replaceAll("");
    }

    public static boolean isNullOrEmpty(String string) {
        // Calling equals on the literal keeps a null argument from throwing.
        return string == null || "".equals(string);
    }
}
