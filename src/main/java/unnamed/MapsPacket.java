/*
 * Carries one map's id as a varint, followed by its bytes; read and write take the fields in the
 * same order.
 */
package unnamed;

import java.io.IOException;

/**
 * The data of a map item, by the map's id.
 */
public class MapsPacket extends Packet2 {
    public int mapId;
    public byte[] data;

    public MapsPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.mapId = buffer.readVarInt();
        this.data = readByteArray(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeVarInt(this.mapId);
        writeByteArray(buffer, this.data);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast throws ClassCastException unless the listener is a GameListener.
        this.accept((GameListener) listener);
    }
}
