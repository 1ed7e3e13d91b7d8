/*
 * Named, typed axis-aligned region in one dimension, with containment tests for positions,
 * entities and tiles, and a binary form: write emits name, dimension, the six bounds and the type
 * ordinal, and readFrom or readBuf rebuilds a Zone in that same order. GLOBAL is a zero-size
 * DANGER zone at the origin of dimension 0.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class Zone {
    public static Zone GLOBAL = new Zone("_global_", 0, BoundingBox.create(0, 0, 0, 0, 0, 0), ZoneType2.DANGER);

    public final String name;
    public final int dimension;
    private final BoundingBox bounds;
    private final ZoneType2 type;

    public Zone(String name, int dimension, BoundingBox bounds, ZoneType2 type) {
        this.name = name;
        this.dimension = dimension;
        this.bounds = bounds;
        this.type = type;
    }

    public static Zone global() {
        return GLOBAL;
    }

    /**
     * The type comes back by ordinal, so reordering ZoneType2 changes how sent zones decode, and
     * an out-of-range value throws.
     */
    public static Zone readFrom(PacketBuffer buffer) throws IOException {
        return new Zone(buffer.readUTF(), buffer.readInt(), BoundingBox.create(
                buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble()
        ), ZoneType2.values()[buffer.readInt()]);
    }

    /**
     * Same layout as readFrom, but the name is read with PacketIO.readString, which must match how
     * the sender wrote it.
     */
    public static Zone readBuf(ByteBuf buf) {
        return new Zone(PacketIO.readString(buf), buf.readInt(), BoundingBox.create(
                buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble()
        ), ZoneType2.values()[buf.readInt()]);
    }

    public String getName() {
        return name;
    }

    public int getDimension() {
        return dimension;
    }

    public BoundingBox getBounds() {
        return bounds;
    }

    public ZoneType2 getType() { return type; }

    public boolean containsTile(TileEntity tile) {
        // Compares only coordinates, using the tile's integer corner position.
        return within(bounds, tile.xCoord, tile.yCoord, tile.zCoord);
    }

    public boolean containsEntity(Entity entity) {
        if (entity.dimension != dimension) return false;
        return within(bounds, entity.posX, entity.posY, entity.posZ);
    }

    public boolean contains(int x, int y, int z, int dim) {
        if (dim != dimension) return false;
        // Tests the block's centre: block (3, 4, 5) is checked at (3.5, 4.5, 5.5).
        return within(bounds, x + 0.5f, y + 0.5f, z + 0.5f);
    }

    private boolean within(BoundingBox box, double x, double y, double z) {
        // Inclusive on every face, so a point lying exactly on the boundary counts as inside.
        return x >= box.minX && x <= box.maxX && y >= box.minY && y <= box.maxY && z >= box.minZ && z <= box.maxZ;
    }

    public void write(ByteBufOutputStream stream) throws IOException {
        stream.writeUTF(name);
        stream.writeInt(dimension);
        stream.writeDouble(bounds.minX);
        stream.writeDouble(bounds.minY);
        stream.writeDouble(bounds.minZ);
        stream.writeDouble(bounds.maxX);
        stream.writeDouble(bounds.maxY);
        stream.writeDouble(bounds.maxZ);
        stream.writeInt(type.ordinal());
    }

    /**
     * Fixed ids per type, independent of the enum order used by write; any type not listed yields
     * -1.
     */
    public int getTypeId() {
        switch(type) {
            case OUTPOST: return 0;
            case SAVEZONE: return 1;
            case RESTRICTED_AREA: return 2;
            case RESTRICTED_ACTION_AREA: return 3;
            case CLAN_POINT: return 4;
            case NEAR_CLAN_POINT: return 5;
            case NO_PVP: return 6;
            case DANGER: return 7;
            default: return -1;
        }
    }
}
