package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background threads of the game.
 */
public class Threads {

    /** One daemon thread for file writes, so saving never holds up a tick. */
    public static final ExecutorService io = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "io");
        // Daemon: writes still queued when the program exits may never run.
        thread.setDaemon(true);
        return thread;
    });
}
