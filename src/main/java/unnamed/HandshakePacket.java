/*
 * Carries the opening handshake: protocol version, server address, port and a next-state value.
 * They are written as varint, string, short and varint in that order and read back in the same
 * order. accept casts the listener to HandshakeListener and calls handleHandshake, and isImmediate
 * always reports true.
 */
package unnamed;

import java.io.IOException;

public class HandshakePacket extends Packet2 {

    public int protocolVersion;
    public String serverAddress;
    public int serverPort;
    public ChunkPos2 nextState;

    public HandshakePacket() {
    }

    public HandshakePacket(int protocolVersion, String serverAddress, int serverPort, ChunkPos2 nextState) {
        this.protocolVersion = protocolVersion;
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        this.nextState = nextState;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        protocolVersion = buffer.readVarInt();
        // The address is read with a 255-character cap.
        serverAddress = buffer.readString(255);
        // The port is read as unsigned, so values from 32768 to 65535 come back positive rather
        // than negative.
        serverPort = buffer.readUnsignedShort();
        // The varint is converted through ChunkPos2.fromPacked, and write uses toPacked, so the
        // two must stay inverses for the value to round-trip.
        nextState = ChunkPos2.fromPacked(buffer.readVarInt());
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeVarInt(protocolVersion);
        buffer.writeString(serverAddress);
        buffer.writeShort(serverPort);
        buffer.writeVarInt(nextState.toPacked());
    }

    public void accept(HandshakeListener listener) {
        listener.handleHandshake(this);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    public ChunkPos2 getNextState() {
        return nextState;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast throws ClassCastException if the listener passed in is not a HandshakeListener.
        this.accept((HandshakeListener) listener);
    }
}
