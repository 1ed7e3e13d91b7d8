package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * Moves one dragged item between the grids of an open container: the chest type, the drag
 * position, the drop target (two values, cell or slot and rotation steps, as each screen sends
 * them), the item's rotation, and whether the two grids are the first (player's) grid.
 */
public class DropItemPacket implements PacketSerializable {
    private short chestType;
    private int x;
    private int y;
    private int targetA;
    private int targetB;
    private int rotation;
    private boolean firstGridA;
    private boolean firstGridB;

    public DropItemPacket() {
    }

    public DropItemPacket(short chestType, int x, int y, int targetA, int targetB, int rotation, boolean firstGridA, boolean firstGridB) {
        this.chestType = chestType;
        this.x = x;
        this.y = y;
        this.targetA = targetA;
        this.targetB = targetB;
        this.rotation = rotation;
        this.firstGridA = firstGridA;
        this.firstGridB = firstGridB;
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        // The chest type goes as a two-byte short here, unlike the four-byte int in
        // DropListPacket.
        stream.writeShort(this.chestType);
        stream.writeInt(this.x);
        stream.writeInt(this.y);
        stream.writeInt(this.targetA);
        // Field order here is the wire order the server reads: a short, five ints, then two
        // booleans, 24 bytes in all.
        stream.writeInt(this.targetB);
        stream.writeInt(this.rotation);
        stream.writeBoolean(this.firstGridA);
        stream.writeBoolean(this.firstGridB);
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
    }
}
