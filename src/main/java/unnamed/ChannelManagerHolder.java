/*
 * Holds one process-wide ChannelManager: start replaces it with a new one, stop closes and clears
 * it, and get returns null while it is stopped.
 */
package unnamed;

public class ChannelManagerHolder {
    private static ChannelManager channel;

    public static synchronized void start() {
        channel = new ChannelManager();
    }

    public static synchronized void stop() {
        if (channel != null) {
            channel.close();
            channel = null;
        }
    }

    public static boolean isRunning() {
        return channel != null;
    }

    public static ChannelManager get() {
        return channel;
    }
}
