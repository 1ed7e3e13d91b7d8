package unnamed;

import me.lucko.spark.common.platform.world.ChunkInfo;
import me.lucko.spark.common.platform.world.WorldInfoProvider;

/**
 * Gives spark the world counts and chunk data from WorldInfoSource, and returns null from both
 * polls until GameState.ready is set.
 */
public class SparkWorldInfo implements WorldInfoProvider {

    @Override
    public CountsResult pollCounts() {
        return GameState.ready ? WorldInfoSource.pollCounts() : null;
    }

    @Override
    public ChunksResult<? extends ChunkInfo<?>> pollChunks() {
        return GameState.ready ? WorldInfoSource.pollChunks() : null;
    }
}
