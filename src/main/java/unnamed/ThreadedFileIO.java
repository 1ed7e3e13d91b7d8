/*
 * Submits tasks to a single low-priority daemon thread, which runs them one at a time in
 * submission order. Each task's Future is recorded so that drain can wait for them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One background thread that writes files in the order they were queued.
 */
public class ThreadedFileIO {
    public static final ThreadedFileIO instance = new ThreadedFileIO();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "File IO Thread");
        // As a daemon, the thread does not keep the JVM alive, so writes not drained before exit
        // may never run.
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    });
    /**
     * Futures in submission order; drain removes each one as it waits on it.
     */
    private final LinkedBlockingQueue<Future<?>> pending = new LinkedBlockingQueue<>();

    public void queue(Runnable task) {
        this.pending.add(this.executor.submit(task));
    }

    /** Waits until every queued write has finished. */
    public void drain() throws InterruptedException {
        Future<?> next;
        // Stops once the queue is empty, so a task queued after that point is not waited for.
        while ((next = this.pending.poll()) != null) {
            try {
                next.get();
            } catch (ExecutionException e) {
                // A failed task's exception is printed and draining continues with the next task.
                e.getCause().printStackTrace();
            }
        }
    }
}
