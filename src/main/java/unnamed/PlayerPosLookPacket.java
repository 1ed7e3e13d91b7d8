/*
 * Holds a player's position, look angles and ground flag, moving them through a packet buffer in
 * one fixed field order and handing the decoded packet to a game listener.
 */
package unnamed;

import java.io.IOException;

/**
 * The server sets the player's position and look.
 */
public class PlayerPosLookPacket extends Packet2 {
    /**
     * The coordinates travel as full doubles; yaw and pitch travel as floats.
     */
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public boolean onGround;

    public PlayerPosLookPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Three doubles, two floats and a boolean are read in the order write emits them; changing
        // either method alone shifts every later field out of place.
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.yaw = buffer.readFloat();
        this.pitch = buffer.readFloat();
        this.onGround = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        buffer.writeFloat(this.yaw);
        buffer.writeFloat(this.pitch);
        buffer.writeBoolean(this.onGround);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // Fails with ClassCastException when the listener is not a GameListener.
        this.accept((GameListener) listener);
    }
}
