/*
 * Feeds spark's world statistics from the client. Both polls return null when there is no client
 * or world, and otherwise walk the chunks that EntityTracker.INSTANCE.forEachTracked supplies.
 * pollCounts totals chunks, entities and tile entities, while pollChunks builds one
 * ChunkEntityInfo per chunk under a key made from the world's display name and dimension id.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.lucko.spark.common.platform.world.AbstractChunkInfo;
import me.lucko.spark.common.platform.world.ChunkInfo;
import me.lucko.spark.common.platform.world.CountMap;
import me.lucko.spark.common.platform.world.WorldInfoProvider;

public class WorldInfoSource {
    public static WorldInfoProvider.CountsResult pollCounts() {
        GameClient mcClient = GameClient.getInstance();
        if(mcClient == null || mcClient.world == null) return null;

        // Atomic counters act as holders the lambda can update, since it cannot reassign local
        // variables.
        AtomicInteger loadedChunks = new AtomicInteger();
        AtomicInteger entities = new AtomicInteger();
        AtomicInteger tileEntities = new AtomicInteger();

        EntityTracker.INSTANCE.forEachTracked(chunk -> {
            loadedChunks.incrementAndGet();
            // Sums every entity in every entity list, whereas ChunkEntityInfo counts only saveable
            // ones.
            for(int i = 0, len = chunk.entityLists.length; i < len; ++i)
                entities.addAndGet(chunk.entityLists[i].size());
            tileEntities.addAndGet(chunk.tileEntities.size());
        });

        return new WorldInfoProvider.CountsResult(-1, entities.get(), tileEntities.get(), loadedChunks.get());
    }

    public static WorldInfoProvider.ChunksResult<? extends ChunkInfo<?>> pollChunks() {
        GameClient mcClient = GameClient.getInstance();
        if(mcClient == null || mcClient.world == null) return null;

        WorldInfoProvider.ChunksResult<ChunkEntityInfo> chunks = new WorldInfoProvider.ChunksResult<>();
        List<ChunkEntityInfo> list = new ArrayList<>();

        EntityTracker.INSTANCE.forEachTracked(chunk -> list.add(new ChunkEntityInfo(chunk)));

        // Every chunk goes under this single key, which for dimension 0 ends in " [0]".
        chunks.put(mcClient.world.provider.getDisplayName()
                + " [" + mcClient.world.provider.dimensionId + "]", list);
        return chunks;
    }

    private static class ChunkEntityInfo extends AbstractChunkInfo<Class<?>> {
        private final CountMap<Class<?>> entityCounts;
        protected ChunkEntityInfo(Chunk chunk) {
            super(chunk.xPosition, chunk.zPosition);
            this.entityCounts = new CountMap.Simple<>(new HashMap<>());

            // Counts saveable entities by class across all of the chunk's entity lists and skips
            // the rest.
            for(int i = 0, len = chunk.entityLists.length; i < len; ++i)
                for(Entity ent : chunk.entityLists[i]) if(ent.isSaveable())
                    this.entityCounts.increment(ent.getClass());
        }

        @Override
        public CountMap<Class<?>> getEntityCounts() {
            return entityCounts;
        }

        public String getEntityName(Class<?> entityType) {
            // entityTypeName delegates here, so both report the name registered for the class.
            return EntityRegistry.classToName.get(entityType);
        }

        @Override
        public String entityTypeName(Class<?> e) {
            return getEntityName(e);
        }

    }
}
