/*
 * Carries a batch of block changes for one chunk. read sizes three parallel arrays from a count
 * and fills them record by record, write emits the same layout, and accept hands the packet to a
 * GameListener.
 */
package unnamed;

import java.io.IOException;

/**
 * Several blocks of one chunk change at once; each record holds the position in the chunk
 * (x << 12 | z << 8 | y), the block id and the metadata.
 */
public class MultiBlockChangePacket extends Packet2 {
    public int chunkX;
    public int chunkZ;
    public int[] positions;
    public int[] blockIds;
    public int[] metadata;

    public MultiBlockChangePacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.chunkX = buffer.readInt();
        this.chunkZ = buffer.readInt();
        // After the count, each record is an unsigned short position, a varint block id and an
        // unsigned byte of metadata.
        int count = buffer.readVarInt();
        this.positions = new int[count];
        this.blockIds = new int[count];
        this.metadata = new int[count];
        for (int i = 0; i < count; i++) {
            // The position is read unsigned, so a packed value such as x 3, z 5, y 64 (0x3540 =
            // 13632) reads back as the same positive int.
            this.positions[i] = buffer.readUnsignedShort();
            this.blockIds[i] = buffer.readVarInt();
            this.metadata[i] = buffer.readUnsignedByte();
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.chunkX);
        buffer.writeInt(this.chunkZ);
        // The length of positions sets the count, so blockIds and metadata must be at least as
        // long.
        buffer.writeVarInt(this.positions.length);
        for (int i = 0; i < this.positions.length; i++) {
            buffer.writeShort(this.positions[i]);
            buffer.writeVarInt(this.blockIds[i]);
            buffer.writeByte(this.metadata[i]);
        }
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
