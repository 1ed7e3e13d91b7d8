// Stands in for spark's me.lucko.spark.common.platform.world.WorldInfoProvider: counts of what
// the loaded worlds hold.
package me.lucko.spark.common.platform.world;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface WorldInfoProvider {
    CountsResult pollCounts();

    ChunksResult<? extends ChunkInfo<?>> pollChunks();

    /**
     * This stub stores players but gives no accessor for it, unlike spark's players();
     * ChunksResult likewise lacks spark's getWorlds().
     */
    final class CountsResult {
        private final int players;
        private final int entities;
        private final int tileEntities;
        private final int chunks;

        public CountsResult(int players, int entities, int tileEntities, int chunks) {
            this.players = players;
            this.entities = entities;
            this.tileEntities = tileEntities;
            this.chunks = chunks;
        }

        public int entities() {
            return entities;
        }

        public int tileEntities() {
            return tileEntities;
        }

        public int chunks() {
            return chunks;
        }
    }

    final class ChunksResult<T extends ChunkInfo<?>> {
        private final Map<String, List<T>> worlds = new HashMap<>();

        public void put(String worldName, List<T> chunks) {
            worlds.put(worldName, chunks);
        }
    }
}
