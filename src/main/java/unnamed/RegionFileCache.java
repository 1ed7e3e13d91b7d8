/*
 * Keeps at most 256 open RegionFile objects keyed by file path, creating the region directory and
 * files on demand, and routes chunk coordinates to the right region.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RegionFileCache {

	private static final Map regionFileCache = new HashMap();

	public static synchronized RegionFile getRegionFile(File file, int x, int z) {
		File regionDirectory = new File(file, "region");
		// Arithmetic shift floors negatives, so chunk -1 is in region -1 and chunk 33 in region 1.
		// The stream helpers pass x & 31 as the local coordinate, so -1 becomes 31.
		File regionFile = new File(regionDirectory, "r." + (x >> 5) + "." + (z >> 5) + ".mca");
		RegionFile existingFile = (RegionFile) regionFileCache.get(regionFile);

		if (existingFile != null) {
			return existingFile;
		} else {
			if (!regionDirectory.exists()) {
				regionDirectory.mkdirs();
			}

			// At the limit, every cached file is closed and dropped rather than evicting just one.
			if (regionFileCache.size() >= 256) {
				closeAll();
			}

			RegionFile newFile = new RegionFile(regionFile);
			regionFileCache.put(regionFile, newFile);
			return newFile;
		}
	}

	public static synchronized void closeAll() {
		
		for (Iterator files = regionFileCache.values().iterator(); files.hasNext();) {
			RegionFile file = (RegionFile) files.next();
			try {
				if (file != null) {
					file.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		regionFileCache.clear();
	}

	public static DataInputStream getChunkDataInputStream(File file, int x, int z) {
		return getRegionFile(file, x, z).getChunkDataInputStream(x & 31, z & 31);
	}

	public static DataOutputStream getChunkDataOutputStream(File file, int x, int z) {
		return getRegionFile(file, x, z).getChunkDataOutputStream(x & 31, z & 31);
	}
}
