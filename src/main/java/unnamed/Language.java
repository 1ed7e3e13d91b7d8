package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/**
 * Translations by key, read from "key=value" lines; a key without a translation stands for itself.
 * The shared instance reads the game's language file from the assets; a new instance starts empty.
 */
public class Language {
    private static final String LANGUAGE_FILE = "metro/lang/ru_RU.lang";
    private static Language instance;

    private final Map<String, String> translations = new HashMap<>();
    private long lastUpdateTime;

    /**
     * Synchronized, so the shared instance is created and loaded only once.
     */
    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            instance.load(LANGUAGE_FILE);
        }
        return instance;
    }

    /** Adds the translations of the file; a missing file leaves them as they are. */
    public synchronized void load(String path) {
        try (InputStream stream = new FileResourceLoader().loadResource(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf('=');
                // Skips blank lines, lines starting with #, lines without '=' and lines starting
                // with '=' (an empty key). For "a=b=c" the key is "a" and the value "b=c".
                if (!line.isEmpty() && line.charAt(0) != '#' && split > 0) {
                    // A later line with the same key replaces the earlier translation.
                    this.translations.put(line.substring(0, split), line.substring(split + 1));
                }
            }
            // A read that fails partway keeps the lines already added but leaves the time
            // unchanged.
            this.lastUpdateTime = System.currentTimeMillis();
        } catch (IOException e) {
            // Without the file every key stands for itself.
        }
    }

    public synchronized String translate(String key) {
        return this.translations.getOrDefault(key, key);
    }

    public synchronized String format(String key, Object... args) {
        String pattern = this.translate(key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            // A pattern that does not fit its arguments, such as "%d" given a String, returns this
            // marker instead of throwing.
            return "Format error: " + pattern;
        }
    }

    public synchronized boolean hasKey(String key) {
        return this.translations.containsKey(key);
    }

    /**
     * Whether the translations need the Unicode font: some text has a character beyond the 256 of
     * the ASCII font sheet.
     */
    public synchronized boolean isUnicodeLocale() {
        for (String text : this.translations.values()) {
            for (int i = 0; i < text.length(); i++) {
                // Compares UTF-16 units, so any character above U+00FF counts, including each half
                // of a surrogate pair.
                if (text.charAt(i) > 255) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stays 0 until a file has been read.
     */
    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }
}
