package unnamed;

import ru.cazmusw.GameClient;

import java.io.File;

/**
 * Where the world being played keeps its files.
 */
public class WorldFiles {
    /** The save folder of the current world, or null when no world is loaded. */
    public static File getSaveDirectory() {
        // Read once, so the null check and the call see the same world.
        World world = GameClient.world;
        return world == null ? null : world.getSaveHandler().getDirectory();
    }
}
