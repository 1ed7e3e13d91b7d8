package unnamed;

import java.io.IOException;

/**
 * Shows an objective in one of the display slots, or clears the slot when the objective is null
 * (sent as an empty name).
 */
public class DisplayScoreboardPacket extends Packet2 {
    public int slot;
    public String objectiveName;

    public DisplayScoreboardPacket() {
    }

    public DisplayScoreboardPacket(int slot, ModelItem objective) {
        this.slot = slot;
        // A null objective becomes the empty name, which stands for clearing the slot.
        this.objectiveName = objective == null ? "" : objective.getName();
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // The slot travels as a single byte, in both read and write.
        this.slot = buffer.readByte();
        // 16 is the most characters an objective name may have when read.
        this.objectiveName = buffer.readString(16);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.slot);
        buffer.writeString(this.objectiveName);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }

    public int getSlot() {
        return this.slot;
    }

    public String getObjectiveName() {
        return this.objectiveName;
    }
}
