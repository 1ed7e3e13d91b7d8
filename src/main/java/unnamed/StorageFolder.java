/*
 * Represents one opened storage location, providing its root Context, a directory and named files,
 * a chunk reader per dimension, and writing or removing Context data.
 */
package unnamed;

import java.io.File;

public interface StorageFolder
{
    Context getRoot();

    void checkIntegrity() throws WorldException;

    ChunkLoader2 createReader(Dimension worldprovider);

    void write(Context worldinfo, DataComponent nbttagcompound);

    void remove(Context worldinfo);

    Resolver getResolver();

    void flush();

    File getDirectory();

    File resolveFile(String mapName);

    String getName();
}
