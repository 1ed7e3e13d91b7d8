/*
 * Keeps the client's loaded chunks in a map keyed by chunk x and z so that other code can walk
 * them. Chunk load events add an entry and chunk unload events remove it, once init has registered
 * the handlers on the event bus. forEachTracked reads the map and prunes stale entries as it goes.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

public class EntityTracker {

    public static final EntityTracker INSTANCE = new EntityTracker();

    /**
     * Values are weak references, so a chunk object whose entry is still here can be
     * garbage-collected.
     */
    private final Map<ChunkPos3, WeakReference<Chunk>> trackedEntities = new HashMap<>();

    private EntityTracker() {

    }

    public void init() {
        EventBus2.bus.register(this);
    }

    public void forEachTracked(Consumer<Chunk> chunkConsumer) {
        World world = GameClient.getInstance().world;
        for (Iterator<WeakReference<Chunk>> iterator = trackedEntities.values().iterator(); iterator.hasNext();) {
            Chunk chunk = iterator.next().get();
            // An entry is dropped when its chunk was collected or belongs to a world other than
            // the client's current one. Removing through the iterator keeps the loop valid while
            // the map shrinks.
            if (chunk == null || chunk.worldObj != world) {
                iterator.remove();
                continue;
            }
            chunkConsumer.accept(chunk);
        }
    }

    @EventHandler
    public void onEntityAdded(ChunkEvents.Load e) {
        Chunk chunk = e.getChunk();
        trackedEntities.put(new ChunkPos3(chunk.xPosition, chunk.zPosition), new WeakReference<>(chunk));
    }

    @EventHandler
    public void onEntityRemoved(ChunkEvents.Unload e) {
        Chunk chunk = e.getChunk();
        // A fresh key is built here, so this finds the entry only when ChunkPos3 keys with equal
        // coordinates match.
        trackedEntities.remove(new ChunkPos3(chunk.xPosition, chunk.zPosition));
    }
}
