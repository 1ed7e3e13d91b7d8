/*
 * Plays one source's audio. receive decodes Opus data on the caller's thread and queues the
 * result. A pool task takes entries and flushes the line on an end marker. For other entries it
 * posts the audio on EventBus2 and plays it through the manager unless a handler cancels it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class SpeakerStream implements AudioResource {
    private final PacketQueue queue = new PacketQueue(10);
    private final AudioDecoder decoder = new OpusDecoder(4800, 2, 20, 1000);
    private final Future<?> task;

    public SpeakerStream(ExecutorService executor,int id, SpeakerManager manager) {
        this.task = executor.submit(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                // Holds off taking an entry until the manager has a line for this id with free
                // space.
                if(!manager.hasLine(id) || manager.available(id) <= 0) {
                    continue;
                }
                PacketQueue.QueueEntry entry = this.queue.take();
                if (entry.isEndMarker()) {
                    manager.flushLine(id);
                    continue;
                }
                ByteDataHolder holder = new ByteDataHolder(entry.getData(), entry.getSequence(), entry.getMetadata());
                // Handlers may replace the data or cancel playback before it reaches the line.
                EventBus2.bus.post(holder);
                if (!holder.isCanceled()) {
                    manager.play(id, holder.getData(), holder.getIndex());
                }
            }
        });
    }

    public void receive(byte[] data, int sequence, FlagMap metadata) {
        enqueueDecoded(this.decoder.decode(data), sequence, metadata);
    }

    private void enqueueDecoded(byte[] data, int sequence, FlagMap metadata) {
        this.queue.add(data, sequence, metadata);
    }

    public void markEnd() {
        this.queue.addEndMarker();
    }

    @Override
    public void close() {
        // The interrupt ends the task, even when it is blocked in take, where the interrupt
        // surfaces as an AssertionError.
        this.task.cancel(true);
        this.decoder.close();
    }
}
