/*
 * Copies the flags and the two speeds to and from the buffer as one byte and then two floats, in
 * the same order both ways.
 */
package unnamed;

import java.io.IOException;

/**
 * The player's abilities (bit 0 invulnerable, 1 flying, 2 may fly, 3 builds at once) and speeds.
 */
public class PlayerAbilitiesPacket extends Packet2 {
    public int flags;
    public float flySpeed;
    public float walkSpeed;

    public PlayerAbilitiesPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // readByte is signed, so a flags value above 127 comes back negative; the four documented
        // bits are unaffected.
        this.flags = buffer.readByte();
        this.flySpeed = buffer.readFloat();
        this.walkSpeed = buffer.readFloat();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.flags);
        buffer.writeFloat(this.flySpeed);
        buffer.writeFloat(this.walkSpeed);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
