package unnamed;

/**
 * Flushes the deferred overlay render queue on each render pulse, unless scoping.
 */
public class RenderFlushHandler {

    @EventHandler
    public void onRenderTick(Pulse ev) {
        // While scoping the queue is not flushed; tasks stay queued until the next pulse without
        // scoping.
        if (FlagHolder.aiming) {
            return;
        }
        OverlayRenderQueue.flushQueue();
    }

}
