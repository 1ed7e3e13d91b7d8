/*
 * Outgoing packet of an x/y position and a flag, written as two ints then a boolean, 9 bytes in
 * constructor order.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class PlaceItemAction implements PacketWriter {
    private int x;
    private int y;
    private boolean flag;

    /**
     * Same wire layout as SplitStackAction and UseItemAction.
     */
    public PlaceItemAction(int x, int y, boolean flag) {
        this.x = x;
        this.y = y;
        this.flag = flag;
    }

    public PlaceItemAction() {}

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        out.writeInt(this.x);
        out.writeInt(this.y);
        out.writeBoolean(this.flag);
    }
}
