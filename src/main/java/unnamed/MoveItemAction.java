/*
 * Outgoing packet of two grid positions and a flag, written as four ints then one boolean (17
 * bytes) in constructor order. The receiver decodes by position, so the field order in writeTo is
 * the wire contract.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class MoveItemAction implements PacketWriter {
    private int xA;
    private int yA;
    private int xB;
    private int yB;
    private boolean flag;

    public MoveItemAction() {}

    public MoveItemAction(int x1, int y1, int x2, int y2, boolean flag) {
        this.xA = x1;
        this.yA = y1;
        this.xB = x2;
        this.yB = y2;
        this.flag = flag;
    }

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        out.writeInt(this.xA);
        out.writeInt(this.yA);
        out.writeInt(this.xB);
        out.writeInt(this.yB);
        out.writeBoolean(this.flag);
    }
}
