/*
 * Caches biome tiles and height noise for 16×16-column regions, generated by BiomeSource when a
 * region is first requested. Regions sit in a map keyed by packed region coordinates and in a list
 * used for eviction; each access stamps the region's time, and evictStale drops regions left
 * untouched too long.
 */
package unnamed;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

public class ChunkCache {

	public class CachedRegion {
		public float[] heightNoise;
		public Biome[] tiles;
		public int regionX, regionZ;
		public long lastAccessTime;

		public CachedRegion(int regionX, int regionZ) {
			this.heightNoise = new float[256];
			this.tiles = new Biome[256];
			this.regionX = regionX;
			this.regionZ = regionZ;
			generator.fillValues(heightNoise, regionX << 4, regionZ << 4, 16, 16);
			generator.fillBlocksWithFlag(tiles, regionX << 4, regionZ << 4, 16, 16, false);
		}

		public Biome getTile(int x, int z) {
			// Index is x low 4 bits plus z low 4 bits times 16, so x=-1, z=2 gives 15 | 32 = 47.
			return tiles[(x & 0xF) | (z & 0xF) << 4];
		}
	}

	public BiomeSource generator;
	public long lastEvictTime;
	public Long2ObjectOpenHashMap /* CachedRegion */regionMap;
	public List /* CachedRegion */regions;

	public ChunkCache(BiomeSource generator) {
		this.regionMap = new Long2ObjectOpenHashMap();
		this.regions = new ArrayList();
		this.generator = generator;
	}

	public CachedRegion getRegion(int x, int z) {
		CachedRegion region;
		int regionX = x >> 4;
		int regionZ = z >> 4;
		// Masking each half stops a negative regionX from sign-extending into the z bits: regionX
		// -1 becomes 0x00000000FFFFFFFF.
		long i = (regionX & 0xFFFFFFFFL) | (regionZ & 0xFFFFFFFFL) << 32;
		if ((region = (CachedRegion) regionMap.get(i)) == null) {
			region = new CachedRegion(regionX, regionZ);
			regionMap.put(i, region);
			regions.add(region);
		}
		region.lastAccessTime = PortalManager.now();

		return region;
	}

	public Biome getTile(int x, int z) {
		return getRegion(x, z).getTile(x, z);
	}

	public void evictStale() {
		long i = PortalManager.now();
		long dt = i - lastEvictTime;
		// Scans at most once per 7500 time units of PortalManager.now; a negative gap from a clock
		// moving backwards also forces a scan.
		if (dt > 7500L || dt < 0) {
			lastEvictTime = i;

			for (int index = 0; index < regions.size(); ++index) {
				CachedRegion region = (CachedRegion) regions.get(index);
				dt = i - region.lastAccessTime;
				if (dt > 30000L || dt < 0) {
					// Decrementing index re-checks the element that shifted into this slot after
					// removal.
					regions.remove(index--);
					long mapid = (region.regionX & 0xFFFFFFFFL) | (region.regionZ & 0xFFFFFFFFL) << 32;
					regionMap.remove(mapid);
				}
			}
		}
	}

	public Biome[] getColumn(int x, int z) {
		// Returns the region's own array, not a copy, so writes change the cache.
		return getRegion(x, z).tiles;
	}
}
