/*
 * Carries the start of an effect on an entity to the game listener: entity id as an int, effect id
 * and amplifier as one byte each, duration as a short, read back in the order written.
 */
package unnamed;

import java.io.IOException;

/**
 * An effect starts on an entity: its id, strength and length in ticks.
 */
public class EntityEffectPacket extends Packet2 {
    public int entityId;
    public int effectId;
    public int amplifier;
    public int duration;

    public EntityEffectPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        // Effect id and amplifier each cross as one byte and the duration as a short, so each must
        // fit that width to be read back unchanged.
        this.effectId = buffer.readByte();
        this.amplifier = buffer.readByte();
        this.duration = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeByte(this.effectId);
        buffer.writeByte(this.amplifier);
        buffer.writeShort(this.duration);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
