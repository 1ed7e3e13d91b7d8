/*
 * Carries block-breaking progress over the network: read fills the fields from a buffer in the
 * same order write puts them, as the entity id in a var int, three int coordinates and one byte of
 * progress, and then accept hands the packet to a GameListener.
 */
package unnamed;

import java.io.IOException;

/**
 * How far an entity has got in breaking the block at a position: 0 to 9, any other value
 * removes the cracks.
 */
public class BlockBreakAnimPacket extends Packet2 {
    public int entityId;
    public int x;
    public int y;
    public int z;
    public int progress;

    public BlockBreakAnimPacket() {
    }

    public BlockBreakAnimPacket(int entityId, int x, int y, int z, int progress) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.progress = progress;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readVarInt();
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        // Read with readByte, not readUnsignedByte, so the progress comes back signed.
        this.progress = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeVarInt(this.entityId);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.progress);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast throws ClassCastException for any listener that is not a GameListener.
        this.accept((GameListener) listener);
    }
}
