/*
 * Lets any thread queue Runnables that run in the END phase of each client tick. The shared
 * INSTANCE registers itself for tick events through DeferredEventRegistry when it is built.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nonnull;

public class TickRunnableQueue {
    public static final TickRunnableQueue INSTANCE = new TickRunnableQueue();
    private final ConcurrentLinkedQueue<Runnable> queue;

    public TickRunnableQueue() {
        DeferredEventRegistry.register(this);
        queue = new ConcurrentLinkedQueue<>();
    }

    public void execute(@Nonnull Runnable command) {
        queue.add(command);
    }

    @EventHandler
    public void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) drainQueue();
    }

    private void drainQueue() {
        Runnable command;
        // Polls until the queue is empty, so commands added while draining run in the same tick; a
        // throwing command is printed and the rest still run.
        while ((command = queue.poll()) != null) {
            try {
                command.run();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
