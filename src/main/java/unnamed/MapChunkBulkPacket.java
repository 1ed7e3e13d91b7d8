/*
 * Carries chunk columns in bulk: read and write mirror each other field for field, so a change to
 * one must be made to the other. Each of the three int arrays goes with its own varint count, and
 * the data bytes go after them with a plain int length.
 */
package unnamed;

import java.io.IOException;

/**
 * Several chunks at once: their positions and section masks, then their data one after another.
 */
public class MapChunkBulkPacket extends Packet2 {
    public int[] chunkX;
    public int[] chunkZ;
    public int[] sectionMasks;
    public byte[] data;

    public MapChunkBulkPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.chunkX = new int[buffer.readVarInt()];
        for (int i = 0; i < this.chunkX.length; i++) {
            this.chunkX[i] = buffer.readInt();
        }
        this.chunkZ = new int[buffer.readVarInt()];
        for (int i = 0; i < this.chunkZ.length; i++) {
            this.chunkZ[i] = buffer.readInt();
        }
        this.sectionMasks = new int[buffer.readVarInt()];
        for (int i = 0; i < this.sectionMasks.length; i++) {
            this.sectionMasks[i] = buffer.readInt();
        }
        // The data length is a full int, not a varint, matching write.
        this.data = new byte[buffer.readInt()];
        buffer.readBytes(this.data);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeVarInt(this.chunkX.length);
        for (int v : this.chunkX) {
            buffer.writeInt(v);
        }
        buffer.writeVarInt(this.chunkZ.length);
        for (int v : this.chunkZ) {
            buffer.writeInt(v);
        }
        buffer.writeVarInt(this.sectionMasks.length);
        for (int v : this.sectionMasks) {
            buffer.writeInt(v);
        }
        buffer.writeInt(this.data.length);
        buffer.writeBytes(this.data);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Routes to the game overload; a listener that is not a GameListener makes the cast throw
        // ClassCastException.
        this.accept((GameListener) listener);
    }
}
