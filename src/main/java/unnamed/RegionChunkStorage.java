/*
 * Save handler that stores chunks in region files. A dimension with its own save folder is placed
 * in a created subdirectory of the world directory.
 */
package unnamed;

import java.io.File;

public class RegionChunkStorage extends WorldSaveHandler
{

    public RegionChunkStorage(File directory, String name, boolean createPlayerDataDir)
    {
        super(directory, name, createPlayerDataDir);
    }

    @Override
	public ChunkLoader2 createReader(Dimension dimension)
    {
        File dirR = getDirectory();
        if(dimension.getSaveFolderName() != null)
        {
            File dirD = new File(dirR, dimension.getSaveFolderName());
            dirD.mkdirs();
            return new RegionChunkLoader(dirD);
        } else
        {
            return new RegionChunkLoader(dirR);
        }
    }

    @Override
	public void write(Context context, DataComponent data)
    {
        context.setSaveVersion(19133);
        super.write(context, data);
    }

    @Override
	public void flush()
    {
        // Pending background writes are drained before the region files are closed; an interrupt
        // is printed and the files are still closed.
        try {
			ThreadedFileIO.instance.drain();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        RegionFileCache.closeAll();
    }
}
