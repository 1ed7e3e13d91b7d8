package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * Reports that the container at x, y, z was opened (open true) or closed. A container without a
 * block position is named by an id in x.
 */
public class OpenTradePacket implements PacketSerializable {
    private int x;
    private int y;
    private int z;
    private boolean open;

    public OpenTradePacket() {
    }

    public OpenTradePacket(int x, int y, int z, boolean open) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.open = open;
    }

    /**
     * A container named by an id goes out as x = id and y = z = 0.
     */
    public OpenTradePacket(int id, boolean open) {
        this(id, 0, 0, open);
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        // 13 bytes in all: three 4-byte ints, then one byte for open.
        stream.writeInt(this.x);
        stream.writeInt(this.y);
        stream.writeInt(this.z);
        stream.writeBoolean(this.open);
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
    }
}
