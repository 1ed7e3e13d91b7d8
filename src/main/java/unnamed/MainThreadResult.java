package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * It is a result, that was supplied in another thread and wrapped, so you are later able to run it in the main/server thread again!
 */
public class MainThreadResult<T> {

    private final CompletableFuture<T> future;
    private final boolean skipNull;
    /**
     * Static: one executor serves every instance and must be set before onMainThread is called.
     */
    private static Consumer<Runnable> mainExecutor = null;

    /**
     * Wraps the value.
     *
     * @param future the future in which the result to be executed in the server thread is
     */
    public MainThreadResult(CompletableFuture<T> future) {
        this(future, true);
    }

    public MainThreadResult(CompletableFuture<T> future, boolean skipNull) {
        this.future = future;
        this.skipNull = skipNull;
    }

    /**
     * Calls whatever you want in the main/server thread.
     *
     * @param onResult the result action
     */
    public void onMainThread(Consumer<T> onResult) {
        // Checked at call time; clearing the executor later is not caught until the async step
        // runs.
        if (mainExecutor == null) {
            throw new RuntimeException("The main thread executor wasn't set! I can't work in the main thread.");
        }
        // The check runs on a pool thread, then only the consumer call is handed to the main
        // executor.
        future.thenAcceptAsync((o) -> {
            // With skipNull, a null result, including one from a failed supplyAsync, drops
            // onResult entirely.
            if (skipNull && o == null) {
                return;
            }
            mainExecutor.accept(() -> onResult.accept(o));
        });
    }

    /**
     * Gets the {@link MainThreadResult#mainExecutor}.
     *
     * @return the main thread executor
     */
    public Consumer<Runnable> getMainExecutor() {
        return mainExecutor;
    }

    /**
     * Sets the main thread executor, which should run a {@link Runnable} in the server/main thread.
     */
    public static void setMainExecutor(Consumer<Runnable> mainExecutor) {
        MainThreadResult.mainExecutor = mainExecutor;
    }
}
