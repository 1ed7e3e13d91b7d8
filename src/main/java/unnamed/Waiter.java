package unnamed;

import java.util.function.BooleanSupplier;

/**
 * Waits on the calling thread until a condition holds.
 */
public class Waiter {
    private static final long POLL_MILLIS = 1L;

    /** Returns once the condition is true, or early when the thread is interrupted (the flag stays set). */
    public static void await(BooleanSupplier condition) {
        while (!condition.getAsBoolean()) {
            try {
                // The condition is checked about once a millisecond, and only on the calling
                // thread.
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller. An early return here does not
                // mean the condition held.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
