package unnamed;

import java.io.IOException;

/**
 * The player's abilities as the client sees them (bit 0 invulnerable, 1 flying, 2 may fly,
 * 3 builds at once) and its speeds.
 */
public class AbilitiesPacket extends Packet2 {
    public int flags;
    public float flySpeed;
    public float walkSpeed;

    public AbilitiesPacket() {
    }

    public AbilitiesPacket(PlayerAbilities abilities) {
        this.flags = (abilities.invulnerable ? 1 : 0) | (abilities.flying ? 2 : 0) | (abilities.mayFly ? 4 : 0)
                | (abilities.instabuild ? 8 : 0);
        this.flySpeed = abilities.getFlySpeed();
        this.walkSpeed = abilities.getWalkSpeed();
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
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

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
