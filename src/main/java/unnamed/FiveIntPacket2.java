/*
 * Outgoing packet of two x/y points and a value, written as five big-endian ints (20 bytes) in
 * constructor order.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class FiveIntPacket2 implements PacketWriter {
    private int xA;
    private int yA;
    private int xB;
    private int yB;
    private int value;

    /**
     * x1/y1 become the first point and x2/y2 the second. The receiver decodes by position, so the
     * write order below is the contract.
     */
    public FiveIntPacket2(int x1, int y1, int x2, int y2, int value) {
        this.xA = x1;
        this.yA = y1;
        this.xB = x2;
        this.yB = y2;
        this.value = value;
    }

    public FiveIntPacket2() {}

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        out.writeInt(this.xA);
        out.writeInt(this.yA);
        out.writeInt(this.xB);
        out.writeInt(this.yB);
        out.writeInt(this.value);
    }
}
