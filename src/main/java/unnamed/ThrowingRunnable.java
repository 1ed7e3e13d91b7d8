/*
 * Runnable whose execute may throw; run prints any Throwable instead of propagating it.
 */
package unnamed;

public interface ThrowingRunnable extends Runnable {

    @Override
    default void run() {
        try {
            execute();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    void execute() throws Throwable;
}
