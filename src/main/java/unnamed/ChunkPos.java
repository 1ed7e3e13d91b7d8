package unnamed;

/**
 * Mutable chunk column or section coordinates, used as sort and membership entries and as keys.
 */
public class ChunkPos {
    public int x, z;
    /** Section index from the bottom; 0 for a whole column. */
    public int y;

    public ChunkPos(int px1, int pz1) {
        this.x = px1;
        this.z = pz1;
    }

    public ChunkPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static ChunkPos of(int x, int y, int z) {
        return new ChunkPos(x, y, z);
    }

    /** Packs a section position into one long: 22 bits each for x and z, 20 for y. */
    public static long packKey(int x, int y, int z) {
        return ((long) x & 0x3FFFFFL) << 42 | ((long) z & 0x3FFFFFL) << 20 | (long) y & 0xFFFFFL;
    }

    public long toKey() {
        return packKey(this.x, this.y, this.z);
    }

    /** Key of a block inside a section, from local coordinates 0 to 15: x, z, y in that order, as ChunkSnapshot looks it up. */
    public static short packLocalIndex(int x, int y, int z) {
        return (short) (x << 8 | z << 4 | y);
    }

    public int getMinX() {
        return this.x << 4;
    }

    public int getMinY() {
        return this.y << 4;
    }

    public int getMinZ() {
        return this.z << 4;
    }

    public int getMaxX() {
        return (this.x << 4) + 15;
    }

    public int getMaxY() {
        return (this.y << 4) + 15;
    }

    public int getMaxZ() {
        return (this.z << 4) + 15;
    }

    public String describe() {
        return "[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
}
