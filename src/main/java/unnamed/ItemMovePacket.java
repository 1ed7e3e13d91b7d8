/*
 * Outgoing packet describing a move between two grid cells, with a value, source and target
 * inventory flags and a slot index. writeTo emits five ints, two booleans and a short, 24 bytes in
 * all.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class ItemMovePacket implements PacketWriter {
    private int xA;
    private int yA;
    private int xB;
    private int yB;
    private int value;
    private short slotIndex;
    private boolean fromMyInventory;
    private boolean toMyInventory;

    public ItemMovePacket(short slotIndex, int x1, int y1, int x2, int y2, int value, boolean from, boolean to) {
        this.xA = x1;
        this.yA = y1;
        this.xB = x2;
        this.yB = y2;
        this.value = value;
        this.fromMyInventory = from;
        this.toMyInventory = to;
        this.slotIndex = slotIndex;
    }

    public ItemMovePacket() {}

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        out.writeInt(this.xA);
        out.writeInt(this.yA);
        out.writeInt(this.xB);
        out.writeInt(this.yB);
        out.writeInt(this.value);
        out.writeBoolean(this.fromMyInventory);
        out.writeBoolean(this.toMyInventory);
        // slotIndex is written last, after the flags, even though the constructor takes it first.
        // The receiver decodes by position.
        out.writeShort(this.slotIndex);
    }
}
