/*
 * Writes one int as the whole packet body; the value is 0 when the no-argument constructor is
 * used.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class ValuePacket implements PacketWriter {

    int value;

    public ValuePacket() {
    }

    public ValuePacket(int value) {
        this.value = value;
    }

    @Override
    public void writeTo(ByteBufOutputStream buf) throws IOException {
        // Four bytes, big-endian; for example, 258 becomes 00 00 01 02.
        buf.writeInt(value);
    }
}
