/*
 * Chat formatting codes, each a single character written after a section sign. The static maps
 * look a constant up by its code character or by its lower-case name, and stripCodes removes every
 * such code pair from text. The format flag and isColor tell colours, style formats and RESET
 * apart, and listNames uses them to filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public enum ChatColor {
    BLACK('0'),
    DARK_BLUE('1'),
    DARK_GREEN('2'),
    DARK_AQUA('3'),
    DARK_RED('4'),
    DARK_PURPLE('5'),
    GOLD('6'),
    GRAY('7'),
    DARK_GRAY('8'),
    BLUE('9'),
    GREEN('a'),
    AQUA('b'),
    RED('c'),
    LIGHT_PURPLE('d'),
    YELLOW('e'),
    WHITE('f'),
    OBFUSCATED('k', true),
    BOLD('l', true),
    STRIKETHROUGH('m', true),
    UNDERLINE('n', true),
    ITALIC('o', true),
    RESET('r');

    public static Map byCode;
    public static Map byName;
    public static Pattern formatCodePattern;

    public char code;
    public boolean format;
    public String formatString;

    static {
        byCode = new HashMap();
        byName = new HashMap();
        // The match ignores case and takes a section sign plus one of the code characters declared
        // above, so "§C" is stripped as well as "§c".
        formatCodePattern = Pattern.compile("(?i)§[0-9A-FK-OR]");
        ChatColor[] colors;
        int count = (colors = values()).length;

        for(int i = 0; i < count; ++i) {
            ChatColor color = colors[i];
            // Keys are boxed Character values, so a lookup must pass a char or a Character.
            byCode.put(color.getCode(), color);
            byName.put(color.getLowerName(), color);
        }
    }

    private ChatColor(char code) {
        this(code, false);
    }

    private ChatColor(char code, boolean format) {
        this.code = code;
        this.format = format;
        // Built once, so toString returns the finished code, for example "§c" for RED.
        this.formatString = "§" + code;
    }

    public char getCode() {
        return this.code;
    }

    public boolean isFormat() {
        return this.format;
    }

    public boolean isColor() {
        // RESET is neither colour nor format, so this is true only for the sixteen colour
        // constants.
        return !this.format && this != RESET;
    }

    public String getLowerName() {
        return this.name().toLowerCase();
    }

    @Override
    public String toString() {
        return this.formatString;
    }

    public static String stripCodes(String text) {
        return text == null ? null : formatCodePattern.matcher(text).replaceAll("");
    }

    public static ChatColor getByName(String name) {
        return name == null ? null : (ChatColor)byName.get(name.toLowerCase());
    }

    public static Collection listNames(boolean listColors, boolean listFormats) {
        ArrayList result = new ArrayList();
        ChatColor[] colors;
        int count = (colors = values()).length;

        for(int i = 0; i < count; ++i) {
            ChatColor color = colors[i];
            // A constant is left out only if it is in a category that was not asked for. RESET is
            // in neither category, so listNames(false, false) returns just "reset".
            if((!color.isColor() || listColors) && (!color.isFormat() || listFormats)) {
                result.add(color.getLowerName());
            }
        }

        return result;
    }
}
