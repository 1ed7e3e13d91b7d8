/*
 * Holds the player's health, food level and saturation; write puts them out as float, short, float
 * and read takes them back in that same order, so the two must change together or every field
 * after a mismatch is read from the wrong bytes.
 */
package unnamed;

import java.io.IOException;

/**
 * The player's health, food and saturation.
 */
public class UpdateHealthPacket extends Packet2 {
    public float health;
    public int foodLevel;
    public float saturation;

    public UpdateHealthPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.health = buffer.readFloat();
        this.foodLevel = buffer.readShort();
        this.saturation = buffer.readFloat();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeFloat(this.health);
        buffer.writeShort(this.foodLevel);
        buffer.writeFloat(this.saturation);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The cast throws ClassCastException if the connection listener is not a GameListener.
        this.accept((GameListener) listener);
    }
}
