/*
 * Helpers for repeating a task with pauses, sleeping without a checked exception, and making named
 * daemon threads.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static void repeat(int count, int millisBetween, Runnable run) {
        for (int i = 0; i < count; i++) {
            run.run();
            // The pause also follows the last run, so count 3 with 100 ms takes at least 300 ms; a
            // count of zero or less runs nothing.
            if (millisBetween > 0) sleepMillis(millisBetween);
        }
    }

    public static void sleepMillis(int milliseconds) {
        try {
            TimeUnit.MILLISECONDS.sleep(milliseconds);
        } catch (InterruptedException e) {
            // An interrupt becomes an unchecked AssertionError, so callers never handle
            // InterruptedException.
            throw new AssertionError();
        }
    }

    public static ThreadFactory daemonThreadFactory(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable);
            // Daemon threads do not keep the JVM alive; every thread from one factory gets the
            // same name.
            thread.setDaemon(true);
            thread.setName(name);
            return thread;
        };
    }
}
