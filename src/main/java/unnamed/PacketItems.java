package unnamed;

import java.io.IOException;

/**
 * Reads and writes the item stacks and tags that play packets carry: a flag telling whether one
 * is there, then its compressed tag. A null stack or tag is written as absent.
 */
public final class PacketItems {

    private PacketItems() {
    }

    public static ItemStack readItemStack(PacketBuffer2 buffer) throws IOException {
        DataComponent tag = readData(buffer);
        return tag == null ? null : ItemStack.loadItemStackFromNBT(tag);
    }

    public static void writeItemStack(PacketBuffer2 buffer, ItemStack stack) throws IOException {
        writeData(buffer, stack == null ? null : stack.writeToNBT(new DataComponent()));
    }

    public static DataComponent readData(PacketBuffer2 buffer) throws IOException {
        // With a false flag nothing follows, and null is returned.
        if (!buffer.readBoolean()) {
            return null;
        }
        DataComponent tag = PacketIO.readData(buffer);
        // With the flag set, an unreadable tag is an error rather than a null, so absent and
        // corrupt stay apart.
        if (tag == null) {
            throw new IOException("Unreadable tag in packet");
        }
        return tag;
    }

    public static void writeData(PacketBuffer2 buffer, DataComponent tag) throws IOException {
        // The flag goes first even for null, as readData always reads it.
        buffer.writeBoolean(tag != null);
        if (tag != null) {
            PacketIO.writeData(buffer, tag);
        }
    }
}
