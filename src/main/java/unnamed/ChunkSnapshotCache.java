/*
 * Keeps up to 512 loaded section snapshots of one world, keyed by packed section coordinates. get
 * returns the cached snapshot or loads a new one. When the map is full it first drops the oldest
 * entries. cleanup advances the cache clock and drops snapshots whose stamp is more than five
 * seconds older than it. Public entry points except onRelease are synchronized on the cache.
 */
package unnamed;

import it.unimi.dsi.fastutil.longs.Long2ReferenceLinkedOpenHashMap;

import java.util.concurrent.TimeUnit;

public class ChunkSnapshotCache {
    private static final int MAX_CACHED = 512;
    private static final long EXPIRY_NANOS = TimeUnit.SECONDS.toNanos(5);
    private final World world;
    private final Long2ReferenceLinkedOpenHashMap<ChunkSnapshot> cache;
    /**
     * Only the constructor and cleanup refresh this clock, so get stamps snapshots with the time
     * of the last cleanup rather than the moment of access.
     */
    private long now;

    public ChunkSnapshotCache(final World world) {
        this.cache = new Long2ReferenceLinkedOpenHashMap<>();
        this.world = world;
        this.now = currentTime();
    }

    public synchronized void cleanup() {
        this.now = currentTime();
        // Removes through the values view, so entries leave the backing map directly.
        this.cache.values().removeIf(snapshot -> now > snapshot.getLastAccess() + EXPIRY_NANOS);
    }

    public synchronized ChunkSnapshot get(final int x, final int y, final int z) {
        final long key = ChunkPos.packKey(x, y, z);
        ChunkSnapshot snapshot = this.cache.get(key);
        if (snapshot == null) {
            // A plain get does not reorder the linked map, so removeFirst drops entries in
            // creation order, not least-recent use.
            while (this.cache.size() >= MAX_CACHED) {
                this.cache.removeFirst();
            }
            snapshot = this.create(x, y, z);
        }
        snapshot.setLastAccess(now);
        return snapshot;
    }

    private ChunkSnapshot create(final int x, final int y, final int z) {
        final ChunkSnapshot snapshot = newSnapshot();
        final ChunkPos pos = ChunkPos.of(x, y, z);
        snapshot.load(pos);
        // Inserts at the tail, making this the newest entry and the last to be evicted by size.
        this.cache.putAndMoveToLast(pos.toKey(), snapshot);
        return snapshot;
    }

    /**
     * After removal the next get for this position reloads the section from the world.
     */
    public synchronized void evict(final int x, final int y, final int z) {
        this.cache.remove(ChunkPos.packKey(x, y, z));
    }

    /**
     * Called by ChunkRegionSnapshot.releaseAll for each section; the body does nothing.
     */
    public void onRelease(final ChunkSnapshot snapshot) {
    }

    private ChunkSnapshot newSnapshot() {
        return new ChunkSnapshot(this, this.world);
    }

    private static long currentTime() {
        return System.nanoTime();
    }
}
