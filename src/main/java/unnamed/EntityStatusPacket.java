/*
 * Holds one status code for one entity: an int id, then the code as a single byte. Accept hands
 * the packet to the game listener's handler.
 */
package unnamed;

import java.io.IOException;

/**
 * An entity's status changes (hurt, dead, tamed ...), named by its number.
 */
public class EntityStatusPacket extends Packet2 {
    public int entityId;
    public int status;

    public EntityStatusPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        // Only one byte is read and written, so status codes must fit in a byte.
        this.status = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeByte(this.status);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
