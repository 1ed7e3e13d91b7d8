/*
 * Bounded blocking queue of decoded audio entries and end markers. When the queue is full, adding
 * drops the oldest entry, so producers never block; take blocks the consumer until an entry
 * arrives.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class PacketQueue {
    private final BlockingQueue<QueueEntry> queue;

    PacketQueue(int capacity) {
        this.queue = new LinkedBlockingQueue<>(capacity);
    }

    public QueueEntry take() {
        try {
            return this.queue.take();
        }catch (InterruptedException e) {
            // An interrupt while waiting, such as from Future.cancel(true), ends the caller with
            // this error instead of returning.
            throw new AssertionError();
        }
    }

    public void add(byte[] data, int index, FlagMap metadata) {
        QueueEntry packet = new QueueEntry(data, index, metadata);
        // With capacity 10 and 10 entries queued, the 11th add removes the head and then succeeds.
        if (!this.queue.offer(packet)) {
            this.queue.poll();
            this.queue.offer(packet);
        }
    }

    public void addEndMarker() {
        QueueEntry packet = new QueueEntry(true);
        if (!this.queue.offer(packet)) {
            this.queue.poll();
            this.queue.offer(packet);
        }
    }

    /**
     * One queued item: either audio bytes with a sequence and metadata, or an end marker with null
     * data, sequence 0 and null metadata.
     */
    static class QueueEntry {
        private final byte[] data;
        private final int sequence;
        private final FlagMap metadata;
        private boolean endMarker;

        QueueEntry(byte[] data, int sequence, FlagMap metadata) {
            this.data = data;
            this.sequence = sequence;
            this.metadata = metadata;
        }

        QueueEntry(boolean endMarker) {
            this.endMarker = endMarker;
            this.data = null;
            this.sequence = 0;
            this.metadata = null;
        }

        public boolean isEndMarker() {
            return this.endMarker;
        }

        int getSequence() {
            return this.sequence;
        }

        byte[] getData() {
            return this.data;
        }

        FlagMap getMetadata() {
            return this.metadata;
        }
    }
}
