package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

/**
 * Item stacks and compounds in packets. A stack travels as its compound in PacketIO's form; an
 * empty compound stands for no stack.
 */
public class ItemIO {

    public static void writeItem(ByteBuf buffer, ItemStack stack) {
        // Null goes out as an empty compound. writeToNBT always sets id, Count and Damage, so a
        // real stack never looks empty.
        PacketIO.writeData(buffer, stack == null ? new DataComponent() : stack.writeToNBT(new DataComponent()));
    }

    public static void writeStack(ByteBuf buffer, ItemStack stack) {
        writeItem(buffer, stack);
    }

    public static ItemStack readItem(ByteBuf buffer) {
        return fromData(PacketIO.readData(buffer));
    }

    public static ItemStack read(ByteBuf buffer) {
        return readItem(buffer);
    }

    public static ItemStack readItemStack(ByteBuf buffer) {
        return readItem(buffer);
    }

    public static ItemStack readStack(ByteBuf buffer) {
        return readItem(buffer);
    }

    /**
     * The stack saved in the compound, or null for a missing or empty one.
     */
    public static ItemStack fromData(DataComponent data) {
        // loadItemStackFromNBT also gives null when the id yields no item, so such stacks also
        // read as none.
        return data == null || data.isEmpty() ? null : ItemStack.loadItemStackFromNBT(data);
    }

    public static DataComponent readCompound(ByteBuf buffer) {
        return PacketIO.readData(buffer);
    }

    /**
     * A compound sent as compressed bytes.
     */
    public static DataComponent readCompound(byte[] bytes) throws IOException {
        // Caps what the decompressed compound may account for at 2097152 bytes (2 MiB).
        return CompressedStreamTools.decompress(bytes, new NbtAccounter(2097152L));
    }

    /**
     * The zone list arrives as the compound that ZoneRegistry loads from.
     */
    public static DataComponent readZones(DataComponent data) {
        // The compound is passed on as is.
        return data;
    }
}
