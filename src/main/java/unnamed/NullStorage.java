/*
 * Implements WorldStorage by storing nothing. Every save and flush method returns without doing
 * anything. Every lookup returns null, so callers get no chunk loader, chunk, player data, map
 * file or data directory.
 */
package unnamed;

import java.io.File;

public class NullStorage implements WorldStorage {
    @Override
    public ChunkLoader getChunkLoader() {
        return null;
    }

    @Override
    public void saveAllChunks() throws StorageException {
    }

    @Override
    public ChunkPrimer loadChunk(Dimension world) {
        return null;
    }

    @Override
    public void saveChunk(ChunkLoader loader, DataComponent dataComponent) {
    }

    @Override
    public void saveExtraData(ChunkLoader loader) {
    }

    @Override
    public PlayerData getPlayerData() {
        return null;
    }

    @Override
    public void flush() {
    }

    @Override
    public File getMapFile(String s) {
        return null;
    }

    @Override
    public String getFormatName() {
        // The format name "none" is the one non-null value this storage gives back.
        return "none";
    }

    @Override
    public File getDataDir() {
        return null;
    }
}
