package unnamed;

/**
 * A chunk as stored in the old flat column format: one array of 32768 block ids indexed
 * x << 11 | z << 7 | y, nibble arrays in the same layout, and the lists saved with it.
 */
public class ChunkData {
    public final int x;
    public final int z;
    public long lastUpdate;
    public byte[] blocks;
    public NibbleArray2 data;
    public NibbleArray2 skyLight;
    public NibbleArray2 blockLight;
    public byte[] heightMap;
    public boolean terrainPopulated;
    public NBTTagList entities;
    public NBTTagList tileEntities;
    public NBTTagList tileTicks;

    /**
     * Only the position is set here; every array, list and flag keeps its default (null, 0 or
     * false) until filled.
     */
    public ChunkData(int x, int z) {
        this.x = x;
        this.z = z;
    }
}
