/*
 * Carries one scoreboard score change to the game listener. The three-argument constructor copies
 * player, objective and value from an ItemNode score with a caller-chosen mode, while the
 * name-only constructor sets mode 1. Read and write both skip objective and value exactly when
 * mode is 1, which keeps the two sides in step.
 */
package unnamed;

import java.io.IOException;

/**
 * Sets a player's score in an objective (mode 0), or drops every score of a player (mode 1, made
 * from the player's name alone); the objective and value travel only with mode 0.
 */
public class UpdateScorePacket extends Packet2 {
    public String playerName = "";
    public String objectiveName = "";
    public int value;
    public int mode;

    public UpdateScorePacket() {
    }

    /**
     * The mode is taken as given; objective and value are filled in even for mode 1, and write
     * then leaves them out.
     */
    public UpdateScorePacket(ItemNode score, int mode) {
        this.playerName = score.getPlayerName();
        this.objectiveName = score.getObjective().getName();
        this.value = score.getScore();
        this.mode = mode;
    }

    public UpdateScorePacket(String playerName) {
        this.playerName = playerName;
        this.mode = 1;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.playerName = buffer.readString(16);
        this.mode = buffer.readByte();
        // Any mode other than 1 carries objective and value, not only 0: a mode of 2 would read
        // both.
        if (this.mode != 1) {
            this.objectiveName = buffer.readString(16);
            this.value = buffer.readInt();
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.playerName);
        // The mode goes out as a single byte to match readByte in read; with mode 1 nothing
        // follows it.
        buffer.writeByte(this.mode);
        if (this.mode != 1) {
            buffer.writeString(this.objectiveName);
            buffer.writeInt(this.value);
        }
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public String getObjectiveName() {
        return this.objectiveName;
    }

    public int getValue() {
        return this.value;
    }

    public int getMode() {
        return this.mode;
    }
}
