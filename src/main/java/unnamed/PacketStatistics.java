/*
 * Keeps two running totals per packet id and per direction. The totals are updated atomically, so
 * concurrent records lose no counts, and ids never recorded read as zero.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the packets and bytes of a connection, per packet id.
 */
public class PacketStatistics {

    /**
     * Each array holds the packet count at index 0 and the byte total at index 1.
     */
    private final Map<Integer, AtomicLong[]> received = new ConcurrentHashMap<>();
    private final Map<Integer, AtomicLong[]> sent = new ConcurrentHashMap<>();

    public void recordReceived(int id, int bytes) {
        record(this.received, id, bytes);
    }

    public void recordSent(int id, int bytes) {
        record(this.sent, id, bytes);
    }

    private static void record(Map<Integer, AtomicLong[]> table, int id, int bytes) {
        // computeIfAbsent makes one array per id even when two threads record that id first at
        // once. Two sends of 12 bytes under id 5 give count 2 and bytes 24.
        AtomicLong[] counts = table.computeIfAbsent(id, k -> new AtomicLong[] {new AtomicLong(), new AtomicLong()});
        counts[0].incrementAndGet();
        counts[1].addAndGet(bytes);
    }

    public long getReceivedCount(int id) {
        AtomicLong[] counts = this.received.get(id);
        return counts == null ? 0 : counts[0].get();
    }

    public long getReceivedBytes(int id) {
        AtomicLong[] counts = this.received.get(id);
        return counts == null ? 0 : counts[1].get();
    }

    public long getSentCount(int id) {
        AtomicLong[] counts = this.sent.get(id);
        return counts == null ? 0 : counts[0].get();
    }

    public long getSentBytes(int id) {
        AtomicLong[] counts = this.sent.get(id);
        return counts == null ? 0 : counts[1].get();
    }
}
