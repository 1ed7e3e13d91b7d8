/*
 * Holds five on/off switches for the kinds of map marks and keeps them in a properties file: the
 * constructor loads at once, and save writes the current values back. Every switch starts true. A
 * missing file or a read error leaves the defaults, and a key absent from the file sets that
 * switch to true.
 */
package unnamed;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Which kinds of marks the map shows; kept in a file of the game directory across runs.
 */
public class MapFilters {
    private static final Logger LOGGER = LogManager.getLogger();
    private final File file;
    public boolean caravanMarks = true;
    public boolean dungeonMarks = true;
    public boolean outpostMarks = true;
    public boolean questMarks = true;
    public boolean transitionMarks = true;

    public MapFilters(File file) {
        this.file = file;
        this.load();
    }

    private void load() {
        // With no file the defaults stay, all true.
        if (!this.file.isFile()) {
            return;
        }
        Properties properties = new Properties();
        try (Reader reader = new FileReader(this.file)) {
            properties.load(reader);
        } catch (IOException e) {
            // A file that cannot be read is ignored without a message, keeping the defaults.
            return;
        }
        // Boolean.parseBoolean is true only for "true" in any letter case, so a value such as
        // "yes" turns the switch off.
        this.caravanMarks = Boolean.parseBoolean(properties.getProperty("caravanMarks", "true"));
        this.dungeonMarks = Boolean.parseBoolean(properties.getProperty("dungeonMarks", "true"));
        this.outpostMarks = Boolean.parseBoolean(properties.getProperty("outpostMarks", "true"));
        this.questMarks = Boolean.parseBoolean(properties.getProperty("questMarks", "true"));
        this.transitionMarks = Boolean.parseBoolean(properties.getProperty("transitionMarks", "true"));
    }

    public void save() {
        Properties properties = new Properties();
        properties.setProperty("caravanMarks", String.valueOf(this.caravanMarks));
        properties.setProperty("dungeonMarks", String.valueOf(this.dungeonMarks));
        properties.setProperty("outpostMarks", String.valueOf(this.outpostMarks));
        properties.setProperty("questMarks", String.valueOf(this.questMarks));
        properties.setProperty("transitionMarks", String.valueOf(this.transitionMarks));
        // The whole file is rewritten on each save; a write failure is only logged, and the values
        // in memory stay as set.
        try (Writer writer = new FileWriter(this.file)) {
            properties.store(writer, null);
        } catch (IOException e) {
            LOGGER.warn("Cannot save the map filters", e);
        }
    }
}
