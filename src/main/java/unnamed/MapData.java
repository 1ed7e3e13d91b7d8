package unnamed;

/**
 * The saved contents of one map item ("map_" + its damage): the world point at its centre, its
 * dimension and scale, and the colour index of each of its 128 by 128 pixels.
 */
public class MapData extends WorldSavedData {
    public static final int SIZE = 128;

    public int xCenter;
    public int zCenter;
    public int dimension;
    /** Each step doubles the blocks a pixel covers: scale 0 is one block a pixel. */
    public byte scale;
    public byte[] colors = new byte[SIZE * SIZE];

    public MapData(String name) {
        super(name);
    }

    @Override
    public void readFromNBT(DataComponent data) {
        this.dimension = data.getInt("dimension");
        this.xCenter = data.getInt("xCenter");
        this.zCenter = data.getInt("zCenter");
        // Kept within 0 to 4, so a pixel covers at most 16 blocks (2^4).
        this.scale = (byte) Math.max(0, Math.min(4, data.getByte("scale")));
        byte[] saved = data.getByteArray("colors");
        // Always a fresh full-size array: a shorter saved array leaves the remaining pixels at 0,
        // and a longer one is cut to 16384 bytes.
        this.colors = new byte[SIZE * SIZE];
        if (saved != null) {
            System.arraycopy(saved, 0, this.colors, 0, Math.min(saved.length, this.colors.length));
        }
    }

    @Override
    public void writeToNBT(DataComponent data) {
        data.setInt("dimension", this.dimension);
        data.setInt("xCenter", this.xCenter);
        data.setInt("zCenter", this.zCenter);
        data.setByte("scale", this.scale);
        data.setByteArray("colors", this.colors);
    }

    /** Sets one pixel's colour index and marks the data to be saved. */
    public void setColor(int x, int z, byte color) {
        // Row-major, x + z * 128: x 3, z 2 is index 259. Both must be 0 to 127, or the write lands
        // in another row or throws.
        this.colors[x + z * SIZE] = color;
        this.markDirty();
    }
}
