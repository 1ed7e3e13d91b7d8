/*
 * Outgoing packet of a slot and an amount, written as two ints (8 bytes) with the slot first. The
 * constructor's amount argument is stored in count.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class PairIntPacket implements PacketWriter {
    private int slot;
    private int count;

    public PairIntPacket() {}

    public PairIntPacket(int slot, int amount) {
        this.slot = slot;
        this.count = amount;
    }

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        out.writeInt(this.slot);
        out.writeInt(this.count);
    }
}
