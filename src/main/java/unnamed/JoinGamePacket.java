/*
 * Sends the joining player's entity id and world settings as an int, four single bytes and a
 * string; read and write must keep the same field order and widths.
 */
package unnamed;

import java.io.IOException;

/**
 * The client joins the game: its player's entity id and the world's settings.
 */
public class JoinGamePacket extends Packet2 {
    public int entityId;
    public int gameMode;
    public int dimension;
    public int difficulty;
    public int maxPlayers;
    public String levelType;

    public JoinGamePacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        this.gameMode = buffer.readUnsignedByte();
        // Dimension is read signed, so it ranges from -128 to 127; the other byte fields are read
        // unsigned, from 0 to 255.
        this.dimension = buffer.readByte();
        this.difficulty = buffer.readUnsignedByte();
        this.maxPlayers = buffer.readUnsignedByte();
        this.levelType = buffer.readString(32767);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeByte(this.gameMode);
        buffer.writeByte(this.dimension);
        buffer.writeByte(this.difficulty);
        buffer.writeByte(this.maxPlayers);
        buffer.writeString(this.levelType);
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
