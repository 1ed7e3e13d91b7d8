package unnamed;

import java.io.IOException;

/**
 * The client's answer to a confirmation of a click in a window.
 */
public class ClientConfirmTransactionPacket extends Packet2 {
    public int windowId;
    public int actionNumber;
    public boolean accepted;

    public ClientConfirmTransactionPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.windowId = buffer.readByte();
        this.actionNumber = buffer.readShort();
        this.accepted = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.windowId);
        buffer.writeShort(this.actionNumber);
        buffer.writeBoolean(this.accepted);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
