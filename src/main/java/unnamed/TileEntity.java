package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra state kept at one block position, saved with the chunk under a registered id.
 */
public class TileEntity {

    /**
     * This map and classToName are always updated together by addMapping.
     */
    private static final Map<String, Class<? extends TileEntity>> nameToClass = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, String> classToName = new HashMap<>();

    /** Render bounds that are never culled. */
    public static final BoundingBox infiniteBounds = BoundingBox.fromBounds(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);

    public World world;
    public int xCoord;
    public int yCoord;
    public int zCoord;
    /**
     * -1 means not yet read from the world; see getBlockMetadata.
     */
    public int blockMetadata = -1;
    private DataComponent tileData;
    public Block2 blockType;
    public boolean tileEntityInvalid;

    public static void addMapping(Class<? extends TileEntity> type, String id) {
        // Only a repeated id is refused; the maps stay unchanged when it is.
        if (nameToClass.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id: " + id);
        }
        nameToClass.put(id, type);
        classToName.put(type, id);
    }

    /**
     * Builds the tile entity named by the tag's "id" and loads it from the tag; null when the id is
     * unknown or the class cannot be built.
     */
    public static TileEntity createFromNBT(DataComponent tag) {
        Class<? extends TileEntity> type = nameToClass.get(tag.getString("id"));
        if (type == null) {
            return null;
        }
        TileEntity tile;
        try {
            // Each registered class needs a no-argument constructor, or loading the tile fails and
            // gives null.
            tile = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
        // The tile is built without a world; setWorld must come before anything that reads it.
        tile.readFromNBT(tag);
        return tile;
    }

    public World getWorld() {
        return this.world;
    }

    public World getWorldObj() {
        return this.world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public boolean hasWorldObj() {
        return this.world != null;
    }

    public void readFromNBT(DataComponent tag) {
        this.xCoord = tag.getInteger("x");
        this.yCoord = tag.getInteger("y");
        this.zCoord = tag.getInteger("z");
        // When there is no TileData key, any TileData already held is kept.
        if (tag.hasKey("TileData")) {
            this.tileData = tag.getCompoundTag("TileData");
        }
    }

    public void writeToNBT(DataComponent tag) {
        String id = classToName.get(this.getClass());
        if (id == null) {
            // A subclass never given addMapping cannot be saved.
            throw new RuntimeException(this.getClass() + " is missing a mapping");
        }
        tag.setString("id", id);
        tag.setInteger("x", this.xCoord);
        tag.setInteger("y", this.yCoord);
        tag.setInteger("z", this.zCoord);
        if (this.tileData != null) {
            tag.setTag("TileData", this.tileData);
        }
    }

    /** Extra data that other code keeps with this tile entity; saved and loaded with it. */
    public DataComponent getTileData() {
        // Created only on first use, so a tile that never asks saves no TileData key.
        if (this.tileData == null) {
            this.tileData = new DataComponent();
        }
        return this.tileData;
    }

    /** Orders tile entities for drawing so that those of one kind are drawn together. */
    public int getRenderSortKey() {
        // Tiles of the same class get equal keys; different classes can share a key when their
        // name hashes collide.
        return this.getClass().getName().hashCode();
    }

    public void updateEntity() {
    }

    public boolean canUpdate() {
        return true;
    }

    public int getBlockMetadata() {
        if (this.blockMetadata == -1) {
            // Read once and then cached until updateContainingBlockInfo or markDirty; this needs a
            // world.
            this.blockMetadata = this.world.getBlockMetadata(this.xCoord, this.yCoord, this.zCoord);
        }
        return this.blockMetadata;
    }

    public int getMetaValue() {
        return this.getBlockMetadata();
    }

    public Block2 getBlockType() {
        if (this.blockType == null) {
            this.blockType = this.world.getBlock(this.xCoord, this.yCoord, this.zCoord);
        }
        return this.blockType;
    }

    public Block2 getBlock() {
        return this.getBlockType();
    }

    /**
     * Tells the chunk that this tile changed so it is saved, and lets neighbours that read it
     * (comparators) update.
     */
    public void markDirty() {
        if (this.world != null) {
            // Refreshes the cached metadata before the chunk is marked.
            this.blockMetadata = this.world.getBlockMetadata(this.xCoord, this.yCoord, this.zCoord);
            this.world.markTileEntityChunkModified(this.xCoord, this.yCoord, this.zCoord, this);
        }
    }

    public double getDistanceFrom(double x, double y, double z) {
        double dx = this.xCoord + 0.5D - x;
        double dy = this.yCoord + 0.5D - y;
        double dz = this.zCoord + 0.5D - z;
        // Squared distance, which is to be compared with getMaxRenderDistanceSquared.
        return dx * dx + dy * dy + dz * dz;
    }

    public double getMaxRenderDistanceSquared() {
        // 4096 is 64 squared, a render distance of 64 blocks.
        return 4096.0D;
    }

    public boolean isInvalid() {
        return this.tileEntityInvalid;
    }

    public void invalidate() {
        this.tileEntityInvalid = true;
    }

    public void validate() {
        this.tileEntityInvalid = false;
    }

    public boolean receiveClientEvent(int id, int param) {
        return false;
    }

    public void updateContainingBlockInfo() {
        this.blockType = null;
        this.blockMetadata = -1;
    }

    public void onChunkUnload() {
    }

    /**
     * The packet that carries this tile entity's data to the client; null when it sends none.
     */
    public Packet2 getDescriptionPacket() {
        return null;
    }

    public void onDataPacket(NetworkManager net, TileEntityUpdatePacket packet) {
        // The packet's tag is read like a save, including x, y and z.
        this.readFromNBT(packet.getNbt());
    }

    public BoundingBox getRenderBoundingBox() {
        // The unit cube of the tile's own block.
        return BoundingBox.fromBounds(this.xCoord, this.yCoord, this.zCoord, this.xCoord + 1, this.yCoord + 1, this.zCoord + 1);
    }
}
