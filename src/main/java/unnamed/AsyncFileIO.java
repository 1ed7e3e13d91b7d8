/*
 * Runs one low-priority background thread that keeps walking a shared synchronized list of IoTask
 * objects, calling processNext on each and dropping a task once it reports no more work. enqueue
 * counts each accepted task in submitted, and the worker counts each removal in completed. drain
 * polls until the two counters match, and sets fast meanwhile so the worker skips its 10 ms pause
 * between tasks. The static instance starts the thread when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AsyncFileIO implements Runnable {
    public static AsyncFileIO instance = new AsyncFileIO();

    public List queue;

    public volatile long submitted;
    public volatile long completed;

    public volatile boolean fast;

    public AsyncFileIO() {
        queue = Collections.synchronizedList(new ArrayList());
        Thread thread = new Thread(this, "File IO Thread");
        thread.setPriority(1);
        thread.start();
    }

    @Override
    public void run() {
        while (true) {
            processQueue();
        }
    }

    public void processQueue() {
        for (int i = 0; i < queue.size(); ++i) {
            IoTask task = (IoTask) queue.get(i);

            // A task returning false has nothing left to write
            if (!task.processNext()) {
                // Stepping i back keeps the task that slides into slot i from being skipped.
                queue.remove(i--);
                ++completed;
            }

            try {
                Thread.sleep(fast ? 0L : 10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Only an empty queue makes the loop rest 25 ms, so run() does not spin on an empty list.
        if (queue.isEmpty()) {
            try {
                Thread.sleep(25L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void enqueue(IoTask task) {
        // A task already in the queue is neither added twice nor counted again, so the counters
        // stay paired.
        if (!queue.contains(task)) {
            ++submitted;
            queue.add(task);
        }
    }

    // Blocks until every queued task has finished
    public void drain() throws InterruptedException {
        fast = true;

        while (submitted != completed) {
            Thread.sleep(10L);
        }

        fast = false;
    }
}
