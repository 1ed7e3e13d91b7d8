package unnamed;

import java.io.IOException;

/**
 * A tile entity's data for the client: the block position, an update type and the tag. On arrival
 * it waits in ChunkLoader's queue until the tile entity at that position is loaded.
 */
public class TileEntityUpdatePacket extends Packet2 {

    public int x;
    public int y;
    public int z;
    private int type;
    private DataComponent nbt;

    public TileEntityUpdatePacket() {
    }

    public TileEntityUpdatePacket(int x, int y, int z, int type, DataComponent nbt) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
        this.nbt = nbt;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.x = buffer.readInt();
        // y travels as a short while x and z travel as ints, so only y values from -32768 to 32767
        // arrive unchanged.
        this.y = buffer.readShort();
        this.z = buffer.readInt();
        // type travels as a single unsigned byte, so only values 0 to 255 arrive unchanged.
        this.type = buffer.readUnsignedByte();
        this.nbt = PacketIO.readData(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        // The field order here must match read: x, y, z, type, then the tag.
        buffer.writeInt(this.x);
        buffer.writeShort(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.type);
        PacketIO.writeData(buffer, this.nbt);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The packet is not applied here. It waits in ChunkLoader's queue until the tile entity at
        // x, y, z is loaded.
        ChunkLoader.pendingEntries.add(this);
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    public int getType() {
        return this.type;
    }

    public DataComponent getNbt() {
        return this.nbt;
    }

    /**
     * Returns the same tag as getNbt.
     */
    public DataComponent getData() {
        return this.nbt;
    }
}
