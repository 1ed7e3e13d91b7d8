/*
 * Outgoing packet carrying a single int, written as four big-endian bytes. The no-arg constructor
 * leaves it at 0.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class IntPacket4 implements PacketWriter {
    public int value;

    public IntPacket4() {}

    public IntPacket4(int value) {
        this.value = value;
    }

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        out.writeInt(this.value);
    }
}
