package unnamed;

import java.io.File;

/**
 * Where a world's chunks, player data and extra files are saved.
 */
public interface WorldStorage {
    ChunkLoader getChunkLoader();

    /**
     * The only method here declared to throw; a failed save reaches the caller as
     * StorageException.
     */
    void saveAllChunks() throws StorageException;

    ChunkPrimer loadChunk(Dimension world);

    void saveChunk(ChunkLoader loader, DataComponent dataComponent);

    void saveExtraData(ChunkLoader loader);

    PlayerData getPlayerData();

    void flush();

    File getMapFile(String name);

    String getFormatName();

    File getDataDir();
}
