/*
 * Carries one change to an objective. The two-argument constructor copies the objective's name and
 * display name. write sends the name, the display name and the mode in that order, read takes them
 * back the same way, and accept passes the packet to a GameListener.
 */
package unnamed;

import java.io.IOException;

/**
 * Adds (0), removes (1) or renames (2) a scoreboard objective on the client; sent when an
 * objective becomes visible to the players and when it changes.
 */
public class ScoreboardObjectivePacket extends Packet2 {
    public String objectiveName;
    public String displayName;
    public int mode;

    public ScoreboardObjectivePacket() {
    }

    public ScoreboardObjectivePacket(ModelItem objective, int mode) {
        this.objectiveName = objective.getName();
        this.displayName = objective.getDisplayName();
        this.mode = mode;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // The read caps the name at 16 and the display name at 32, but write checks no length.
        this.objectiveName = buffer.readString(16);
        this.displayName = buffer.readString(32);
        // The mode is read as one signed byte.
        this.mode = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.objectiveName);
        buffer.writeString(this.displayName);
        buffer.writeByte(this.mode);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The listener must be a GameListener, or this cast throws ClassCastException.
        this.accept((GameListener) listener);
    }

    public String getObjectiveName() {
        return this.objectiveName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getMode() {
        return this.mode;
    }
}
