/*
 * Holds one process-wide VoiceManager: start replaces it with a new one, stop closes and clears
 * it, and get returns null while none is running.
 */
package unnamed;

public class Platform {
    private static VoiceManager instance;

    public static synchronized void start() {
        instance = new VoiceManager();
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    public static boolean isRunning() {
        return instance != null;
    }

    public static VoiceManager get() {
        return instance;
    }
}
