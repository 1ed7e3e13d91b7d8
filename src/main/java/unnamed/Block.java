package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The tile entity of a decorated block: packed state bits (facing, power, parts), per-side
 * textures, and item stacks stored under byte keys (side covers, overlays, lights, faces, and the
 * plant parts of a pot).
 */
public class Block extends TileEntity {

    /** Keys of the numbered properties. */
    public static final byte[] properties = keys(0, 32);
    /** Keys of the cover placed on each side; index 6 stands for the whole block. */
    public static final byte[] SIDE_COVERS = keys(32, 7);
    /** Keys of the overlay drawn over each side; index 6 stands for the whole block. */
    public static final byte[] SIDE_OVERLAYS = keys(39, 7);
    /** Keys of the light source set on each side; index 6 stands for the whole block. */
    public static final byte[] SIDE_LIGHTS = keys(46, 7);
    /** Keys of the panels attached to each face; index 6 is the centre. */
    public static final byte[] DIRECTIONS = keys(53, 7);

    private int data;
    private int color;
    /**
     * -1 means unset for both fields. Any negative renderMetadata makes getBlockMetadata fall back
     * to the world's value.
     */
    private int variant = -1;
    private int renderMetadata = -1;
    private boolean pass;
    private boolean doubled;
    private String seed;
    private final Map<Byte, ItemStack> stacks = new HashMap<>();
    /** The texture drawn over each side; index 6 stands for the whole block, as in the keys above. */
    private final String[] textures = new String[7];

    /**
     * The key ranges are 0–31, 32–38, 39–45, 46–52 and 53–59. They must not overlap because they
     * all share the one stacks map, and every key stays below the byte limit of 127.
     */
    private static byte[] keys(int first, int count) {
        byte[] keys = new byte[count];
        for (int i = 0; i < count; ++i) {
            keys[i] = (byte) (first + i);
        }
        return keys;
    }

    public int getData() {
        return this.data;
    }

    /**
     * Stores the packed state bits; true when they changed.
     */
    public boolean setData(int data) {
        // This is compared before the assignment, so calling it again with the same value returns
        // false.
        boolean changed = this.data != data;
        this.data = data;
        return changed;
    }

    public IBlockAccess getBlockAccess() {
        return this.world;
    }

    public int getColor() {
        return this.color;
    }

    public boolean getPass() {
        return this.pass;
    }

    public boolean isDoubled() {
        return this.doubled;
    }

    public String getSeed() {
        return this.seed;
    }

    public boolean hasProperty(byte key) {
        return this.stacks.containsKey(key);
    }

    public ItemStack getProperty(byte key) {
        return this.stacks.get(key);
    }

    public void setProperty(byte key, ItemStack stack) {
        // A null stack removes the key, so the map never holds null and hasProperty matches
        // getProperty returning non-null.
        if (stack == null) {
            this.stacks.remove(key);
        } else {
            this.stacks.put(key, stack);
        }
    }

    public boolean hasAttribute(byte key) {
        return this.hasProperty(key);
    }

    public ItemStack getAttribute(byte key) {
        return this.getProperty(key);
    }

    public boolean hasTag(byte key) {
        return this.hasProperty(key);
    }

    public ItemStack getTagValue(byte key) {
        return this.getProperty(key);
    }

    public boolean hasFace(byte key) {
        return this.hasProperty(key);
    }

    public boolean hasTexture(int side) {
        return this.textures[side] != null;
    }

    public String getTextureName(int side) {
        return this.textures[side];
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public void resetVariant() {
        this.variant = -1;
    }

    public int getVariant() {
        return this.variant;
    }

    /**
     * Makes the renderer see this metadata until clearRenderMetadata.
     */
    public void setRenderMetadata(int meta) {
        this.renderMetadata = meta;
    }

    public void clearRenderMetadata() {
        this.renderMetadata = -1;
    }

    @Override
    public int getBlockMetadata() {
        return this.renderMetadata >= 0 ? this.renderMetadata : super.getBlockMetadata();
    }

    /**
     * Each stack goes through copy(), and the texture names are copied slot by slot.
     * renderMetadata is left as it was.
     */
    public void copyFrom(Block other) {
        this.data = other.data;
        this.color = other.color;
        this.variant = other.variant;
        this.pass = other.pass;
        this.doubled = other.doubled;
        this.seed = other.seed;
        this.stacks.clear();
        for (Map.Entry<Byte, ItemStack> e : other.stacks.entrySet()) {
            this.stacks.put(e.getKey(), e.getValue().copy());
        }
        System.arraycopy(other.textures, 0, this.textures, 0, this.textures.length);
    }

    @Override
    public void readFromNBT(DataComponent tag) {
        super.readFromNBT(tag);
        this.data = tag.getInteger("data");
        this.color = tag.getInteger("color");
        this.pass = tag.getBoolean("pass");
        this.doubled = tag.getBoolean("doubled");
        // A missing seed reads back as null, matching writeToNBT, which writes it only when it is
        // non-null.
        this.seed = tag.hasKey("seed") ? tag.getString("seed") : null;
        this.stacks.clear();
        // Type 10 asks for a list of compound tags. An entry whose stack fails to load is skipped,
        // and its key is dropped.
        NBTTagList list = tag.getTagList("stacks", 10);
        for (int i = 0; i < list.tagCount(); ++i) {
            DataComponent entry = list.getCompoundTagAt(i);
            ItemStack stack = ItemStack.loadItemStackFromNBT(entry);
            if (stack != null) {
                this.stacks.put(entry.getByte("key"), stack);
            }
        }
        // A side with no saved name becomes null, so names from earlier state do not survive a
        // read.
        for (int side = 0; side < this.textures.length; ++side) {
            this.textures[side] = tag.hasKey("tex" + side) ? tag.getString("tex" + side) : null;
        }
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        tag.setInteger("data", this.data);
        tag.setInteger("color", this.color);
        tag.setBoolean("pass", this.pass);
        tag.setBoolean("doubled", this.doubled);
        if (this.seed != null) {
            tag.setString("seed", this.seed);
        }
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Byte, ItemStack> e : this.stacks.entrySet()) {
            // The byte key is stored inside the stack's own compound under "key", which is where
            // readFromNBT looks for it.
            DataComponent entry = e.getValue().writeToNBT(new DataComponent());
            entry.setByte("key", e.getKey());
            list.appendTag(entry);
        }
        tag.setTag("stacks", list);
        for (int side = 0; side < this.textures.length; ++side) {
            if (this.textures[side] != null) {
                tag.setString("tex" + side, this.textures[side]);
            }
        }
    }
}
