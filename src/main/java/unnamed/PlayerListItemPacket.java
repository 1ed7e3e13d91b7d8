/*
 * Holds one player-list entry, a name, an online flag and a ping, moving it through a packet
 * buffer in one fixed field order and handing the decoded packet to a game listener.
 */
package unnamed;

import java.io.IOException;

/**
 * A player in the list of players: added or kept (online) or removed, with the ping.
 */
public class PlayerListItemPacket extends Packet2 {
    public String name;
    public boolean online;
    public int ping;

    public PlayerListItemPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // read and write must keep the same field order, so a field added on one side needs the
        // same place on the other; 32767 is the length limit passed to the buffer.
        this.name = buffer.readString(32767);
        this.online = buffer.readBoolean();
        this.ping = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.name);
        buffer.writeBoolean(this.online);
        buffer.writeShort(this.ping);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // A listener that is not a GameListener makes this cast throw ClassCastException.
        this.accept((GameListener) listener);
    }
}
