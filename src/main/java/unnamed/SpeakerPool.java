/*
 * Routes each source id's packets to its own SpeakerStream. A stream is created on first use, and
 * all streams share one cached daemon pool. A null data array queues an end marker instead of
 * audio.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeakerPool implements AudioResource {
    private final ExecutorService executor;
    private final SpeakerManager manager;
    private final Map<Integer, SpeakerStream> handlers;

    public SpeakerPool(SpeakerManager manager) {
        this.executor = Executors.newCachedThreadPool(ThreadUtils.daemonThreadFactory("speaker player"));
        this.manager = manager;
        this.handlers = new HashMap<>();
    }

    public void play(int id, byte[] data, int sampleLength, FlagMap metadata) {
        // Does nothing unless the manager has, or can open, a line for this id.
        if (this.manager.hasLine(id)) {
            if (data == null) {
                this.handlers.computeIfAbsent(id, k -> {
                    return new SpeakerStream(this.executor, id, this.manager);
                }).markEnd();
            } else {
                // sampleLength is passed on as the stream's sequence value.
                this.handlers.computeIfAbsent(id, k -> {
                    return new SpeakerStream(this.executor, id, this.manager);
                }).receive(data, sampleLength, metadata);
            }
        }
    }

    @Override
    public void close() {
        // Each stream is closed, cancelling its task, before the pool stops accepting work.
        this.handlers.values().forEach(SpeakerStream::close);
        this.handlers.clear();
        this.executor.shutdown();
    }
}
