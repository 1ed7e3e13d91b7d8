/*
 * Carries a channel name and raw bytes. read and write handle the fields in the same order,
 * channel first and then data, so both ends must agree on it.
 */
package unnamed;

import java.io.IOException;

/**
 * Data on a named channel, for the mods.
 */
public class CustomPayloadPacket extends Packet2 {
    public String channel;
    public byte[] data;

    public CustomPayloadPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Reading caps the channel name at 32767 characters.
        this.channel = buffer.readString(32767);
        this.data = readByteArray(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.channel);
        writeByteArray(buffer, this.data);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // A listener that is not a GameListener throws ClassCastException here.
        this.accept((GameListener) listener);
    }
}
