/*
 * Carries the dimension, difficulty, game mode and level type of a respawn. write sends them in
 * that order and read takes them back in the same order. accept hands the packet to a
 * GameListener.
 */
package unnamed;

import java.io.IOException;

/**
 * The player is put in a world again (after death or a change of dimension).
 */
public class RespawnPacket extends Packet2 {
    public int dimension;
    public int difficulty;
    public int gameMode;
    public String levelType;

    public RespawnPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.dimension = buffer.readInt();
        // Difficulty and game mode are read as unsigned bytes, so each arrives in the range 0 to
        // 255.
        this.difficulty = buffer.readUnsignedByte();
        this.gameMode = buffer.readUnsignedByte();
        // 32767 is the longest level type this read accepts.
        this.levelType = buffer.readString(32767);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.dimension);
        buffer.writeByte(this.difficulty);
        buffer.writeByte(this.gameMode);
        buffer.writeString(this.levelType);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
