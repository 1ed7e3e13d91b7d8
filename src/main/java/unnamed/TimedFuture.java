package unnamed;

import com.google.common.annotations.Beta;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A {@link CompletableFuture} Wrapper, that allows running all results in
 * the main thread, if specified. Also, it allows having a
 * max timeout to be waited over when waiting for a task to finish.
 *
 * @param <T> The return type of the operation
 */
@Beta
public class TimedFuture<T> {

    /**
     * Contains the pending tasks to be done.
     */
    public static class MainThreadTasks {

        /**
         * Shared by every TimedFuture; all access here locks on the queue itself.
         */
        private static final Queue<FutureTask<?>> pending = new LinkedList<>();

        /**
         * Runs all pending tasks.
         */
        public static void update() {
            // The lock is held while each task runs, so a task that queues or removes another
            // blocks nothing only because it runs on the same thread.
            synchronized (pending) {
                while (!pending.isEmpty()) {
                    pending.poll().run();
                }
            }
        }

        /**
         * Removes an entry.
         *
         * @param task The task to remove
         */
        public static void remove(FutureTask<?> task) {
            synchronized (pending) {
                pending.remove(task);
            }
        }
    }


    /**
     * The settings to be used.
     */
    private static class TimeoutConfig {
        /**
         * Milliseconds; -1 disables the timeout in awaitTask.
         */
        private static final long DEFAULT_TIMEOUT = 1000L;
        private long timeout = DEFAULT_TIMEOUT;
    }

    private final CompletableFuture<T> future;
    /**
     * Derived futures share this config object, so withTimeout on one changes the timeout of the
     * whole chain.
     */
    private final TimeoutConfig settings;

    /**
     * Wraps a completable future.
     *
     * @param future The future to wrap
     */
    private TimedFuture(CompletableFuture<T> future) {
        this(future, new TimeoutConfig());
    }

    /**
     * Wraps a completable future and sets a new {@link TimeoutConfig}.
     */
    private TimedFuture(CompletableFuture<T> future, TimeoutConfig config) {
        this.future = future;
        this.settings = config;
    }


    public TimedFuture<Void> thenAccept(Consumer<T> consumer) {
        return new TimedFuture<>(future.thenAccept(consumer), settings);
    }

    /**
     * Accepts the result synchronous and waits for it to execute.
     */
    public TimedFuture<Void> thenAcceptTimed(Consumer<T> consumer) {
        // The consumer is handed to the main-thread queue and this pool thread waits for it,
        // bounded by the timeout.
        return new TimedFuture<>(future.thenAccept(u -> {
            try {
                acceptInline(u, consumer);
            } catch (ExecutionException e) {
                throw new CompletionException(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new CompletionException(e);
            }
        }), settings);
    }

    public <R> TimedFuture<R> thenApply(Function<T, R> function) {
        return new TimedFuture<>(future.thenApply(function), settings);
    }

    public <R> TimedFuture<R> thenApplyTimed(Function<T, R> function) {
        return new TimedFuture<>(future.thenApply((T t) -> {
            try {
                // Null here means applyInline timed out; errors complete the future exceptionally.
                return applyInline(t, function);
            } catch (ExecutionException e) {
                throw new CompletionException(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new CompletionException(e);
            }
        }), settings);
    }

    /**
     * Raw completable future.
     *
     * @return the future object
     */
    public CompletableFuture<T> getFuture() {
        return future;
    }

    /**
     * Sets the future timeout.
     *
     * @param timeout The timeout
     * @return The modified future
     */
    public TimedFuture<T> withTimeout(long timeout) {
        // Mutates shared settings and returns this rather than a copy.
        settings.timeout = timeout;
        return this;
    }

    /**
     * Runs the runnable async.
     *
     * @return the future
     */
    public static TimedFuture<Void> runAsync(Runnable runnable) {
        return new TimedFuture<Void>(CompletableFuture.runAsync(runnable));
    }

    /**
     * Runs the runnable async with an executor.
     *
     * @return the future
     */
    public static TimedFuture<Void> runAsync(Runnable runnable, Executor executor) {
        return new TimedFuture<Void>(CompletableFuture.runAsync(runnable, executor));
    }

    /**
     * Runs the runnable in the main thread (or at least tries to).
     *
     * @return the future
     */
    public static TimedFuture<Void> runInMain(Runnable runnable) {
        // The empty async step only provides a worker thread from which to queue and wait.
        return TimedFuture.runAsync(() -> {
        }).thenAcceptTimed(ignored -> runnable.run());
    }

    public static <T> TimedFuture<T> supplyAsync(Supplier<T> supplier) {
        return new TimedFuture<T>(CompletableFuture.supplyAsync(supplier));
    }

    public static <T> TimedFuture<T> supplyAsync(Supplier<T> supplier, Executor executor) {
        return new TimedFuture<T>(CompletableFuture.supplyAsync(supplier, executor));
    }

    /**
     * Supplies the value through the pending main thread tasks.
     */
    public static <T> TimedFuture<T> supplySync(Supplier<T> supplier) {
        // Times out to a null result if update() is not called within the timeout.
        return TimedFuture.supplyAsync(() -> null).thenApplyTimed(ignored -> supplier.get());
    }

    public static <T> TimedFuture<T> wrap(CompletableFuture<T> task) {
        return new TimedFuture<>(task);
    }

    public static <T> TimedFuture<T> empty() {
        return new TimedFuture<T>(CompletableFuture.supplyAsync(() -> null));
    }

    public static <T> TimedFuture<T> emptyOn(Executor executor) {
        return new TimedFuture<T>(CompletableFuture.supplyAsync(() -> null, executor));
    }

    private <U> U acceptInline(U u, Consumer<U> consumer) throws ExecutionException, InterruptedException {
        // The consumer result is void, so u is the task result once it runs.
        FutureTask<U> task = new FutureTask<U>(() -> consumer.accept(u), u);
        return awaitTask(task);
    }

    private <U, R> R applyInline(U u, Function<U, R> function) throws ExecutionException, InterruptedException {
        FutureTask<R> task = new FutureTask<>(() -> function.apply(u));
        return awaitTask(task);
    }

    /**
     * Queues the task and waits until the result is ready or the timeout is reached.
     */
    private <R> R awaitTask(FutureTask<R> task) throws ExecutionException, InterruptedException {
        if (task != null) {
            // This add locks on the queue, like update and remove.
            synchronized (MainThreadTasks.pending) {
                MainThreadTasks.pending.add(task);
            }
            long start = System.currentTimeMillis();
            while (!task.isDone()) {
                // Example: with timeout 1000, a task not run within 1000 ms is dequeued and null
                // returned; if update() already started it, it may still run afterwards.
                if (settings.timeout != -1L && System.currentTimeMillis() - start >= settings.timeout) {
                    System.out.println(task + " is time outed");
                    MainThreadTasks.remove(task);
                    return null;
                }
            }
            // Rethrows the task's own failure wrapped in ExecutionException.
            return task.get();
        }
        return null;
    }
}
