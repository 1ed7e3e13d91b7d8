package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Drops items of an open container into the world: the chest type, which side they come from,
 * and the grid cell (x, y) of each item.
 */
public class DropListPacket implements PacketValue<Void> {
    private int chestType;
    private boolean fromFirst;
    private boolean fromSecond;
    private List<int[]> positions = new ArrayList<>();

    public DropListPacket() {
    }

    public DropListPacket(int chestType, boolean fromFirst, boolean fromSecond, List<int[]> positions) {
        this.chestType = chestType;
        this.fromFirst = fromFirst;
        this.fromSecond = fromSecond;
        this.positions = positions;
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        // Layout: int chest type, two booleans, an int count, then two ints per position. Three
        // positions give 4 + 1 + 1 + 4 + 24 = 34 bytes.
        stream.writeInt(this.chestType);
        stream.writeBoolean(this.fromFirst);
        stream.writeBoolean(this.fromSecond);
        stream.writeInt(this.positions.size());
        // Positions must not be null, and each array needs at least two entries; entries past the
        // second are not sent.
        for (int[] position : this.positions) {
            stream.writeInt(position[0]);
            stream.writeInt(position[1]);
        }
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
    }

    /**
     * The reply has no body; it only marks that the server handled the drop.
     */
    @Override
    public Void getValue() {
        return null;
    }
}
