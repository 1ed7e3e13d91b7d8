/*
 * Serialises an explosion's double-precision centre, float size, destroyed-block offset bytes and
 * float push. read and write use the same field order, and the packet hands itself to a game
 * listener.
 */
package unnamed;

import java.io.IOException;

/**
 * An explosion: its centre and size, the blocks it destroys (as offsets from the centre, three
 * bytes each) and the push it gives the player.
 */
public class ExplosionPacket extends Packet2 {
    public double x;
    public double y;
    public double z;
    public float size;
    /**
     * Three signed bytes per destroyed block, so each offset from the centre lies in -128..127.
     */
    public byte[] offsets;
    public float motionX;
    public float motionY;
    public float motionZ;

    public ExplosionPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.size = buffer.readFloat();
        // The byte array sits between size and motion, so read must mirror write's order exactly
        // or the motion floats are read from the wrong bytes.
        this.offsets = readByteArray(buffer);
        this.motionX = buffer.readFloat();
        this.motionY = buffer.readFloat();
        this.motionZ = buffer.readFloat();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        buffer.writeFloat(this.size);
        writeByteArray(buffer, this.offsets);
        buffer.writeFloat(this.motionX);
        buffer.writeFloat(this.motionY);
        buffer.writeFloat(this.motionZ);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast requires the listener to be a GameListener; any other listener throws
        // ClassCastException.
        this.accept((GameListener) listener);
    }
}
