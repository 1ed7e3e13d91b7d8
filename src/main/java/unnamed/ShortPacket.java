/*
 * Outgoing packet carrying a slot as a 2-byte short. writeShort keeps only the low 16 bits, so
 * 65537 arrives as 1.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class ShortPacket implements PacketWriter {
    private int slot;

    public ShortPacket(int slot) {
        this.slot = slot;
    }

    public ShortPacket() {}

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        out.writeShort(this.slot);
    }
}
