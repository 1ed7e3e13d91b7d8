/*
 * Holds three immutable ints and moves them between a PacketBuffer and a ByteBufOutputStream,
 * reading and writing them in the order x, y, z. fromPacket packs an item stack's registry id,
 * metadata and stack size into x, y and z.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class IntVector3 {

    private final int x, y, z;

    public IntVector3(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public static IntVector3 read(PacketBuffer buffer) throws IOException {
        return new IntVector3(buffer.readInt(), buffer.readInt(), buffer.readInt());
    }

    public void write(ByteBufOutputStream stream) throws IOException {
        stream.writeInt(x);
        stream.writeInt(y);
        stream.writeInt(z);
    }

    public static IntVector3 fromPacket(ItemStack stack) {
        int itemId = Item.REGISTRY.getId(stack.getItem());
        int meta = stack.getMetadata();
        int stackSize = stack.stackSize;
        return new IntVector3(itemId, meta, stackSize);
    }
}
