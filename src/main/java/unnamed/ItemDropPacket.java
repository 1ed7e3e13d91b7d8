/*
 * Carries a move within the fast-buy grid as five ints. writeTo puts them on the stream in the
 * order fromX, fromY, toX, toY, rotation, 4 bytes each and 20 bytes in all. The reading side must
 * take them in that order.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * Moves an item within the fast-buy grid from cell (fromX, fromY) to (toX, toY) with the given
 * rotation.
 */
public class ItemDropPacket implements PacketSerializable {
    private int fromX;
    private int fromY;
    private int toX;
    private int toY;
    private int rotation;

    /**
     * Leaves every field at 0 until set.
     */
    public ItemDropPacket() {
    }

    public ItemDropPacket(int fromX, int fromY, int toX, int toY, int rotation) {
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.rotation = rotation;
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        stream.writeInt(this.fromX);
        stream.writeInt(this.fromY);
        stream.writeInt(this.toX);
        stream.writeInt(this.toY);
        stream.writeInt(this.rotation);
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
    }
}
