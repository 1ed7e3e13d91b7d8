/*
 * Static entry point over two Language instances. Lookups, formatting, key checks and the update
 * time go to the shared Language.getInstance(), while translateFallback uses a separately
 * constructed Language. Both instances are created once, when the class initialises.
 */
package unnamed;

public class Translations {

    public static Language translator = Language.getInstance();
    public static Language fallbackTranslator = new Language();

    public static String translate(String key) {
        return translator.translate(key);
    }

    public static String format(String key, Object... paramObj) {
        return translator.format(key, paramObj);
    }

    public static String translateFallback(String key) {
        return fallbackTranslator.translate(key);
    }

    public static boolean hasTranslation(String key) {
        return translator.hasKey(key);
    }

    public static long getTime() {
        return translator.getLastUpdateTime();
    }
}
