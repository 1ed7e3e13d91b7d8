/*
 * Snapshots one chunk section. The constructor clones the block ids, extended ids, metadata and
 * both light arrays, so later reads show the section as it was at copy time. getBlockState
 * rebuilds a state id from the byte array plus the extended nibble, when one exists.
 */
package unnamed;

/**
 * A copy of one chunk section's blocks, metadata and light, taken so that it can be read off
 * the main thread while the world changes.
 */
public class ChunkSectionData {
    public final byte[] blockIds;
    public final NibbleArray extendedIds;
    public final NibbleArray metadata;
    public final NibbleArray blockLight;
    public final NibbleArray skyLight;
    public final boolean hasSky;

    public ChunkSectionData(Chunk chunk, ChunkSection section) {
        this.blockIds = section.getBlockIds().clone();
        this.extendedIds = copy(section.getExtendedIds());
        this.metadata = copy(section.getMetadata());
        this.blockLight = copy(section.getBlockLight());
        this.skyLight = copy(section.getSkyLight());
        // hasSky is true exactly when the section had a sky-light array to copy.
        this.hasSky = this.skyLight != null;
    }

    private static NibbleArray copy(NibbleArray array) {
        // An absent array stays null instead of being replaced by an empty one.
        return array == null ? null : new NibbleArray(array.data.clone(), 4);
    }

    public Block2 getBlockState(int x, int y, int z) {
        // The index is y*256 + z*16 + x, so (1, 2, 3) gives 768 + 32 + 1 = 801; masking with 255
        // reads the byte as unsigned.
        int id = this.blockIds[y << 8 | z << 4 | x] & 255;
        if (this.extendedIds != null) {
            // The extended nibble supplies bits 8 to 11; for example, a low byte of 5 with a
            // nibble of 2 gives 517.
            id |= this.extendedIds.get(x, y, z) << 8;
        }
        return Block2.fromStateId(id);
    }

    public int getBlockData(int x, int y, int z) {
        return this.metadata.get(x, y, z);
    }

    public NibbleArray getSkyLight() {
        return this.skyLight;
    }

    public NibbleArray getBlockLight() {
        return this.blockLight;
    }
}
