/*
 * Caches a per-block boolean in one of two static maps chosen by the annotated flag. Callers
 * either compute and store the value or read the stored one, and a single StampedLock guards both
 * maps.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Reference2BooleanMap;
import it.unimi.dsi.fastutil.objects.Reference2BooleanOpenHashMap;

import java.util.concurrent.locks.StampedLock;

public class BooleanKeyCache {
    private static final Reference2BooleanMap<Block2> normalCache = new Reference2BooleanOpenHashMap<>();
    private static final Reference2BooleanMap<Block2> annotatedCache = new Reference2BooleanOpenHashMap<>();
    private static final StampedLock lock = new StampedLock();

    /**
     * With compute false, a block that was never stored reads as the map's default return value
     * and is not computed.
     */
    public static boolean isCached(Block2 block, boolean annotated, boolean compute) {
        Reference2BooleanMap<Block2> cache = annotated ? annotatedCache : normalCache;

        if (compute) return computeAndCache(block, cache);
        long stamp = lock.readLock();
        try {
            return cache.getBoolean(block);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    private static boolean computeAndCache(Block2 block, Reference2BooleanMap<Block2> cache) {
        boolean ret;

        // The annotated map stores true only when the registry entry for the block's registry name
        // exists and carries RenderMarker or implements MarkedRenderer, while the normal map
        // always stores true.
        if(cache == annotatedCache) {
            Slot2 container = RenderRegistry.getInstance().lookup(block.getRegistryName());
            ret = container != null && (container.getClass().isAnnotationPresent(RenderMarker.class) || container instanceof MarkedRenderer);
        } else {
            ret = true;
        }

        // The write takes the write lock; reads through getBoolean take the read lock.
        long stamp = lock.writeLock();

        try {
            cache.put(block, ret);
        } finally {
            lock.unlock(stamp);
        }

        return ret;
    }
}
