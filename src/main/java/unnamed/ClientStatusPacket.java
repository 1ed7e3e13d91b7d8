package unnamed;

import java.io.IOException;

/**
 * The client asks the server for something about its player: to respawn, for the statistics, or
 * tells that the inventory was opened.
 */
public class ClientStatusPacket extends Packet2 {

    /**
     * The ordinal goes on the wire, so reordering or inserting values changes what ids mean.
     */
    public enum Status {
        PERFORM_RESPAWN,
        REQUEST_STATS,
        OPEN_INVENTORY_ACHIEVEMENT
    }

    public Status status;

    public ClientStatusPacket() {
    }

    public ClientStatusPacket(Status status) {
        this.status = status;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        int id = buffer.readByte();
        // Bad ids are rejected with IOException rather than an array index error. For example,
        // with three values only 0, 1 and 2 pass.
        if (id < 0 || id >= Status.values().length) {
            throw new IOException("Unknown client status " + id);
        }
        this.status = Status.values()[id];
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.status.ordinal());
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
