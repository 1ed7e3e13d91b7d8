/*
 * Switches two of MapFilters' five marks off, saves to a properties file in a fresh directory, and
 * expects a new MapFilters on that file to read those two as off and the other three as on.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The map's filters that the player switches off stay off in the next run. */
class MapFiltersTest {

    @Test
    void switchedOffMarksStayOffAfterSaving(@TempDir Path dir) {
        File file = dir.resolve("mapfilters.properties").toFile();
        MapFilters filters = new MapFilters(file);
        // Marks start on when the file does not exist yet.
        assertTrue(filters.caravanMarks);
        filters.caravanMarks = false;
        filters.questMarks = false;
        filters.save();

        MapFilters reloaded = new MapFilters(file);
        assertFalse(reloaded.caravanMarks);
        assertFalse(reloaded.questMarks);
        assertTrue(reloaded.dungeonMarks);
        assertTrue(reloaded.outpostMarks);
        assertTrue(reloaded.transitionMarks);
    }
}
