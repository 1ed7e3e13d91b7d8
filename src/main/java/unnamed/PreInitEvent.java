package unnamed;

import java.io.File;

/**
 * First lifecycle event a mod receives: before any content is registered; names the folder that
 * holds the mods' configuration.
 */
public class PreInitEvent {

    private final File configDirectory;

    public PreInitEvent(File configDirectory) {
        this.configDirectory = configDirectory;
    }

    /**
     * Returned as given; nothing here checks that the folder exists.
     */
    public File getConfigDirectory() {
        return this.configDirectory;
    }
}
