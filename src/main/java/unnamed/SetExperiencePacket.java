/*
 * Sends the bar as a float, then the level and the total as shorts. read and write use the same
 * field order, so both ends must keep it. accept hands the packet to a GameListener.
 */
package unnamed;

import java.io.IOException;

/**
 * The player's experience: the bar (0 to 1), the level and the total.
 */
public class SetExperiencePacket extends Packet2 {
    public float experienceBar;
    public int level;
    public int totalExperience;

    public SetExperiencePacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.experienceBar = buffer.readFloat();
        this.level = buffer.readShort();
        this.totalExperience = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeFloat(this.experienceBar);
        buffer.writeShort(this.level);
        buffer.writeShort(this.totalExperience);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The listener must be a GameListener, or the cast fails.
        this.accept((GameListener) listener);
    }
}
