/*
 * Converts chunk tags between two layouts. In the flat layout each array covers the full 128-block
 * column, indexed x<<11 | z<<7 | y. In the sectioned layout there are up to eight 16-high
 * sections, indexed y<<8 | z<<4 | x. readChunk only unpacks a flat tag into a ChunkData.
 * writeChunk takes a ChunkData and emits the sectioned tag, adding a per-column biome array from
 * the given BiomeSource.
 */
package unnamed;

public class ChunkSerializer {
	public static ChunkData readChunk(DataComponent data) {
		int xPos = data.getInt("xPos");
		int zPos = data.getInt("zPos");

		ChunkData chunk = new ChunkData(xPos, zPos);
		chunk.blocks = data.getByteArray("Blocks");
		chunk.data = new NibbleArray2(data.getByteArray("Data"), 7);
		chunk.skyLight = new NibbleArray2(data.getByteArray("SkyLight"), 7);
		chunk.blockLight = new NibbleArray2(data.getByteArray("BlockLight"), 7);
		chunk.heightMap = data.getByteArray("HeightMap");
		chunk.terrainPopulated = data.getBoolean("TerrainPopulated");
		chunk.entities = data.getList("Entities", 10);
		chunk.tileEntities = data.getList("TileEntities", 10);
		chunk.tileTicks = data.getList("TileTicks", 10);

		// LastUpdate may be stored as an int; when getLong throws ClassCastException, the value is
		// read again with getInt.
		try {
			chunk.lastUpdate = data.getLong("LastUpdate");
		} catch (ClassCastException e) {
			chunk.lastUpdate = data.getInt("LastUpdate");
		}
		
		return chunk;
	}
	
	public static void writeChunk(ChunkData chunk, DataComponent data, BiomeSource biomeSource) {
		data.putInt("xPos", chunk.x);
		data.putInt("zPos", chunk.z);
		data.putLong("LastUpdate", chunk.lastUpdate);

		// Each height byte is widened to an int for the int-array tag.
		int[] heightMap = new int[chunk.heightMap.length];

		for (int i = 0; i < chunk.heightMap.length; ++i) {
			heightMap[i] = chunk.heightMap[i];
		}

		data.putIntArray("HeightMap", heightMap);
		data.putBoolean("TerrainPopulated", chunk.terrainPopulated);
		NBTTagList sections = new NBTTagList();
		int section;
		int empty;
		int y;
		int z;
		int index;

		for (section = 0; section < 8; ++section) {
			empty = 1;

			// Only sections holding at least one non-zero block are written
			for (int x = 0; x < 16 && empty != 0; ++x) {
				for (y = 0; y < 16 && empty != 0; ++y) {
					for (z = 0; z < 16; ++z) {
						// Flat index of (x, column y, z). Because + binds tighter than |, y +
						// section*16 is formed first; for example x=1, z=2, section 3, y=5 gives
						// 2048|256|53 = 2357.
						index = x << 11 | z << 7 | y + (section << 4);
						int blockId = chunk.blocks[index];

						if (blockId != 0) {
							empty = 0;
							// break leaves only the z loop; the empty != 0 tests stop the x and y
							// loops.
							break;
						}
					}
				}
			}

			if (empty == 0) {
				byte[] blockIds = new byte[4096];
				NibbleArray sectionData = new NibbleArray(blockIds.length, 4);
				NibbleArray sectionSkyLight = new NibbleArray(blockIds.length, 4);
				NibbleArray sectionBlockLight = new NibbleArray(blockIds.length, 4);

				for (int x = 0; x < 16; ++x) {
					for (y = 0; y < 16; ++y) {
						for (z = 0; z < 16; ++z) {
							index = x << 11 | z << 7 | y + (section << 4);
							int blockId = chunk.blocks[index];
							blockIds[y << 8 | z << 4 | x] = (byte) (blockId & 255);
							sectionData.set(x, y, z,
									chunk.data.getNibble(x, y + (section << 4), z));
							sectionSkyLight.set(x, y, z,
									chunk.skyLight.getNibble(x, y + (section << 4), z));
							sectionBlockLight.set(x, y, z,
									chunk.blockLight.getNibble(x, y + (section << 4), z));
						}
					}
				}

				DataComponent sectionTag = new DataComponent();
				// Y holds the section index 0–7, not a block height.
				sectionTag.putByte("Y", (byte) (section & 255));
				sectionTag.putByteArray("Blocks", blockIds);
				sectionTag.putByteArray("Data", sectionData.data);
				sectionTag.putByteArray("SkyLight", sectionSkyLight.data);
				sectionTag.putByteArray("BlockLight", sectionBlockLight.data);
				sections.add(sectionTag);
			}
		}

		data.put("Sections", sections);
		byte[] biomes = new byte[256];

		for (int x = 0; x < 16; ++x) {
			for (z = 0; z < 16; ++z) {
				// chunk.x << 4 has its low four bits clear, so OR-ing x equals adding it, also for
				// negative chunks: -16 | 5 is -11.
				biomes[z << 4 | x] = (byte) (biomeSource
						.getBlock(chunk.x
								<< 4 | x, chunk.z << 4 | z).id & 255);
			}
		}

			data.putByteArray("Biomes", biomes);
		
		data.put("Entities", chunk.entities);
		data.put("TileEntities", chunk.tileEntities);

		// Entities and TileEntities are always put; TileTicks only when present.
		if (chunk.tileTicks != null) {
			data.put("TileTicks", chunk.tileTicks);
		}
	}
	
	/**
	 * Mutable holder for one flat-layout chunk; x and z are chunk coordinates, which writeChunk
	 * shifts left by 4 to get block coordinates.
	 */
	public static class ChunkData {
		public long lastUpdate;
		public boolean terrainPopulated;
		public byte[] heightMap;
		public NibbleArray2 blockLight;
		public NibbleArray2 skyLight;
		public NibbleArray2 data;
		public byte[] blocks;

		public NBTTagList entities;
		public NBTTagList tileEntities;
		public NBTTagList tileTicks;

		public int x;
		public int z;

		public ChunkData(int x, int z) {
			this.x = x;
			this.z = z;
		}
	}	
}
