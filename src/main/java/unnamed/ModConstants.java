package unnamed;

import java.io.File;

import ru.cazmusw.Start;

public class ModConstants {
    /**
     * Mod identifier string, kept in one place so every use refers to the same value.
     */
    public static final String MOD_ID = "advancedblocks";

    /** The game's resources folder: "resources" under the game directory. */
    public static final String baseDir = new File(Start.p == null ? new File(".") : Start.p, "resources").getPath();
    /** Settings files of the renderers and other tunable parts. */
    public static final String configDir = baseDir + "/config";
    /** Data files read at start, in one subfolder per kind. */
    public static final String dataDir = baseDir + "/data";
}
