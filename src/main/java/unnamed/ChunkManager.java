/*
 * Keeps, for each world, a multimap from chunk position to the tickets forcing that chunk to stay
 * loaded, in a weak-keyed map so a world's entry can go once the world is no longer held
 * elsewhere. Forcing and unforcing find the world through the ticket's weak reference, and all
 * three methods lock the class so calls interleave cleanly.
 */
package unnamed;

import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.SetMultimap;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Chunks that stay loaded in a world because a ticket holds them, per world.
 */
public class ChunkManager {
    private static final Map<World, SetMultimap<ChunkPos3, Ticket>> forcedChunks = new WeakHashMap<>();

    /** A claim that keeps chunks of one world loaded. */
    public static class Ticket {
        public final WeakReference<World> world;
        public final String owner;

        public Ticket(World world, String owner) {
            this.world = new WeakReference<>(world);
            this.owner = owner;
        }
    }

    public static synchronized void forceChunk(Ticket ticket, ChunkPos3 chunk) {
        // The linked set multimap keeps insertion order and stores a repeated chunk-ticket pair
        // once.
        forcedChunks.computeIfAbsent(ticket.world.get(), w -> LinkedHashMultimap.create()).put(chunk, ticket);
    }

    public static synchronized void unforceChunk(Ticket ticket, ChunkPos3 chunk) {
        SetMultimap<ChunkPos3, Ticket> map = forcedChunks.get(ticket.world.get());
        if (map != null) {
            map.remove(chunk, ticket);
        }
    }

    public static synchronized ImmutableSetMultimap<ChunkPos3, Ticket> getPersistentChunksFor(World world) {
        SetMultimap<ChunkPos3, Ticket> map = forcedChunks.get(world);
        // Returns a copy, so the caller's view never changes after the lock is released.
        return map == null ? ImmutableSetMultimap.of() : ImmutableSetMultimap.copyOf(map);
    }
}
