/*
 * Carries a riding player's steering: two floats for sideways and forward motion, then jump and
 * sneak flags. read and write use that same order. The generic accept casts its listener to
 * PlayListener, so any other listener type throws ClassCastException.
 */
package unnamed;

import java.io.IOException;

/**
 * The player's steering while riding: sideways and forward, jump and sneak.
 */
public class InputPacket extends Packet2 {
    public float strafe;
    public float forward;
    public boolean jump;
    public boolean sneak;

    /**
     * Empty packet for reading; read fills the fields.
     */
    public InputPacket() {
    }

    public InputPacket(float strafe, float forward, boolean jump, boolean sneak) {
        this.strafe = strafe;
        this.forward = forward;
        this.jump = jump;
        this.sneak = sneak;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.strafe = buffer.readFloat();
        this.forward = buffer.readFloat();
        this.jump = buffer.readBoolean();
        this.sneak = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeFloat(this.strafe);
        buffer.writeFloat(this.forward);
        buffer.writeBoolean(this.jump);
        buffer.writeBoolean(this.sneak);
    }

    /**
     * Dispatches to the listener's handlePacket overload for this packet.
     */
    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
