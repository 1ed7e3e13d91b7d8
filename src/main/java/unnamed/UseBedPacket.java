/*
 * Carries the entity id and bed position of a player lying down, written and read as int, int,
 * unsigned byte, int in that order, and hands itself to the game listener.
 */
package unnamed;

import java.io.IOException;

/**
 * A player lies down in the bed at a position.
 */
public class UseBedPacket extends Packet2 {
    public int entityId;
    public int x;
    public int y;
    public int z;

    public UseBedPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        this.x = buffer.readInt();
        // readUnsignedByte yields 0 to 255, so only heights in that range come back as they were
        // written.
        this.y = buffer.readUnsignedByte();
        this.z = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeInt(this.x);
        buffer.writeByte(this.y);
        buffer.writeInt(this.z);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast throws ClassCastException if the listener is not a GameListener.
        this.accept((GameListener) listener);
    }
}
