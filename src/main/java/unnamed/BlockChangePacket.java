/*
 * Carries one block change: read and write keep the same field order, with x and z as ints, y and
 * metadata in one byte each, and the block id as a var int.
 */
package unnamed;

import java.io.IOException;

/**
 * One block of the world changes: its new id and metadata.
 */
public class BlockChangePacket extends Packet2 {
    public int x;
    public int y;
    public int z;
    public int blockId;
    public int metadata;

    public BlockChangePacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.x = buffer.readInt();
        // y is read unsigned, so it comes back in the range 0 to 255, and the metadata below does
        // the same.
        this.y = buffer.readUnsignedByte();
        this.z = buffer.readInt();
        this.blockId = buffer.readVarInt();
        this.metadata = buffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.x);
        buffer.writeByte(this.y);
        buffer.writeInt(this.z);
        buffer.writeVarInt(this.blockId);
        buffer.writeByte(this.metadata);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
