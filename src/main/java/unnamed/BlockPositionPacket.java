package unnamed;

import java.io.IOException;

/**
 * A game packet that carries one block position as three ints; subclasses say what it is for and
 * which listener takes it.
 */
public abstract class BlockPositionPacket extends Packet2 {
    public int x;
    public int y;
    public int z;

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Must read in exactly the order write writes: x, then y, then z. Changing one side alone
        // misplaces every coordinate.
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
    }
}
