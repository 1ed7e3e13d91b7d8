package unnamed;

import java.io.IOException;

/**
 * Data the client sends on a named channel, for the mods.
 */
public class ClientCustomPayloadPacket extends Packet2 {
    public String channel;
    public byte[] data;

    public ClientCustomPayloadPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.channel = buffer.readString(32767);
        this.data = readByteArray(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.channel);
        writeByteArray(buffer, this.data);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
