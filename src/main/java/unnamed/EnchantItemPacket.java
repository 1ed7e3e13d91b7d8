/*
 * Carries the window id and the chosen enchantment's index as one byte each, written and read in
 * the same order. accept casts any ConnectionListener to PlayListener, so only a play-phase
 * listener can handle it.
 */
package unnamed;

import java.io.IOException;

/**
 * The player picks one of the enchantments a window offers.
 */
public class EnchantItemPacket extends Packet2 {
    public int windowId;
    public int enchantment;

    public EnchantItemPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.windowId = buffer.readByte();
        this.enchantment = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.windowId);
        buffer.writeByte(this.enchantment);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
