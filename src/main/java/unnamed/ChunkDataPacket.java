/*
 * Carries one chunk's position, a full-chunk flag, a 16-bit section mask and a raw byte payload.
 * read and write handle the fields in the same order, with an int length before the payload, so
 * the two must stay in step.
 */
package unnamed;

import java.io.IOException;

/**
 * A chunk's blocks: the sections named in the mask, whole chunk or only those sections.
 */
public class ChunkDataPacket extends Packet2 {
    public int chunkX;
    public int chunkZ;
    public boolean fullChunk;
    public int sectionMask;
    public byte[] data;

    public ChunkDataPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.chunkX = buffer.readInt();
        this.chunkZ = buffer.readInt();
        this.fullChunk = buffer.readBoolean();
        this.sectionMask = buffer.readShort();
        // The array is sized from the received length before the bytes are read into it.
        this.data = new byte[buffer.readInt()];
        buffer.readBytes(this.data);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.chunkX);
        buffer.writeInt(this.chunkZ);
        buffer.writeBoolean(this.fullChunk);
        buffer.writeShort(this.sectionMask);
        buffer.writeInt(this.data.length);
        buffer.writeBytes(this.data);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Forwards to the GameListener overload, which requires the listener to be a GameListener.
        this.accept((GameListener) listener);
    }
}
