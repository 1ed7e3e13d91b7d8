/*
 * Holds one 16×16×16 slice of a chunk: 4096 block-id bytes, an optional nibble array that adds
 * four higher id bits, and nibble arrays for metadata, block light and, optionally, sky light.
 * Cells are addressed as y<<8 | z<<4 | x, so (x=3, y=2, z=1) is cell 531. setBlockState keeps the
 * non-air and light-emitting counters current as it writes. The raw array setters do not, so
 * recalculateCounts must follow a bulk replace.
 */
package unnamed;

public class ChunkSection {

	public int sectionY;

	public int nonEmptyBlockCount;

	public int luminousBlockCount;

	public byte[] blockIds;

	public NibbleArray extendedIds;

	public NibbleArray metadata;

	public NibbleArray blockLight;

	public NibbleArray skyLight;

	/**
	 * skyLight stays null when hasSkyLight is false, so the sky-light accessors need a section
	 * built with it set.
	 */
	public ChunkSection(int y, boolean hasSkyLight) {
		sectionY = y;
		blockIds = new byte[4096];
		metadata = new NibbleArray(blockIds.length, 4);
		blockLight = new NibbleArray(blockIds.length, 4);

		if (hasSkyLight) {
			skyLight = new NibbleArray(blockIds.length, 4);
		}
	}

	public Block2 getBlockState(int x, int y, int z) {
		int state = blockIds[y << 8 | z << 4 | x] & 0xFF;
		if (extendedIds != null) {
			state |= extendedIds.get(x, y, z) << 8;
		}
		
		return Block2.fromStateId(state);
	}

	/**
	 * Splits the state id over two stores: bits 0–7 go into blockIds and bits 8–11 into
	 * extendedIds, which is created only when first needed. For id 300 that is byte 44 plus nibble
	 * 1.
	 */
	public void setBlockState(int x, int y, int z, Block2 state) {
		// The old state is read first so the counters drop for what is being replaced before they
		// rise for the new state.
		int oldId = blockIds[y << 8 | z << 4 | x] & 255;
		if (extendedIds != null) {
			oldId |= extendedIds.get(x, y, z) << 8;
		}
		
		Block2 oldState = Block2.fromStateId(oldId);
		if (oldState != Blocks.AIR) {
			--nonEmptyBlockCount;
			if (oldState.emitsLight()) {
				--luminousBlockCount;
			}
		}

		if (state != Blocks.AIR) {
			++nonEmptyBlockCount;
			if (state.emitsLight()) {
				++luminousBlockCount;
			}
		}

		int newId = Block2.toStateId(state);
		blockIds[y << 8 | z << 4 | x] = (byte) (newId & 255);
		
		if (newId > 255) {
			if (extendedIds == null) {
				extendedIds = new NibbleArray(blockIds.length, 4);
			}

			extendedIds.set(x, y, z, (newId & 3840) >> 8);
		} else if (extendedIds != null) {
			extendedIds.set(x, y, z, 0);
		}
	}

	public int getMetadataAt(int x, int y, int z) {
		return metadata.get(x, y, z);
	}

	public void setMetadataAt(int x, int y, int z, int metadata) {
		this.metadata.set(x, y, z, metadata);
	}

	public boolean isEmpty() {
		return nonEmptyBlockCount == 0;
	}

	public boolean hasLuminousBlocks() {
		return luminousBlockCount > 0;
	}

	public int getSectionY() {
		return sectionY;
	}

	public void setSkyLightAt(int x, int y, int z, int skyLight) {
		this.skyLight.set(x, y, z, skyLight);
	}

	public int getSkyLightAt(int x, int y, int z) {
		return skyLight.get(x, y, z);
	}

	public void setBlockLightAt(int x, int y, int z, int blockLight) {
		this.blockLight.set(x, y, z, blockLight);
	}

	public int getBlockLightAt(int x, int y, int z) {
		return blockLight.get(x, y, z);
	}

	/**
	 * Rebuilds both counters from scratch by visiting all 4096 cells.
	 */
	public void recalculateCounts() {
		nonEmptyBlockCount = 0;
		luminousBlockCount = 0;

		for (int x = 0; x < 16; ++x) {
			for (int y = 0; y < 16; ++y) {
				for (int z = 0; z < 16; ++z) {
					Block2 block = getBlockState(x, y, z);

					if (block != Blocks.AIR) {
						++nonEmptyBlockCount;
						if (block.emitsLight()) {
							++luminousBlockCount;
						}
					}
				}
			}
		}
	}

	public byte[] getBlockIds() {
		return blockIds;
	}

	public void clearExtendedIds() {
		extendedIds = null;
	}

	public NibbleArray getExtendedIds() {
		return extendedIds;
	}

	public NibbleArray getMetadata() {
		return metadata;
	}

	public NibbleArray getBlockLight() {
		return blockLight;
	}

	public NibbleArray getSkyLight() {
		return skyLight;
	}

	public void setBlockIds(byte[] blockIds) {
		this.blockIds = blockIds;
	}

	public void setExtendedIds(NibbleArray extendedIds) {
		this.extendedIds = extendedIds;
	}

	public void setMetadata(NibbleArray metadata) {
		this.metadata = metadata;
	}

	public void setBlockLight(NibbleArray blockLight) {
		this.blockLight = blockLight;
	}

	public void setSkyLight(NibbleArray skyLight) {
		this.skyLight = skyLight;
	}

	public NibbleArray createExtendedIds() {
		extendedIds = new NibbleArray(blockIds.length, 4);
		return extendedIds;
	}
}
