/*
 * Carries a digging status with a block position and face, copied to and from the buffer in the
 * same field order; y travels as one unsigned byte, and status and face as signed bytes.
 */
package unnamed;

import java.io.IOException;

/**
 * The player starts (0), stops (1) or finishes (2) digging the block at a position, or drops
 * the held stack (3) or one item of it (4).
 */
public class PlayerDiggingPacket extends Packet2 {
    public int status;
    public int x;
    public int y;
    public int z;
    public int face;

    public PlayerDiggingPacket() {
    }

    /**
     * PlayerController sends status 0 on a first click, 2 when digging completes and 1 when the
     * attack key is let go.
     */
    public PlayerDiggingPacket(int status, int x, int y, int z, int face) {
        this.status = status;
        this.x = x;
        this.y = y;
        this.z = z;
        this.face = face;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.status = buffer.readByte();
        this.x = buffer.readInt();
        this.y = buffer.readUnsignedByte();
        this.z = buffer.readInt();
        this.face = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.status);
        buffer.writeInt(this.x);
        buffer.writeByte(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.face);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Fails with a ClassCastException if the listener is not a PlayListener.
        this.accept((PlayListener) listener);
    }
}
