/*
 * Sends an item's metadata over a Netty buffer and applies it to the matching item in
 * MetroItemRegistry.items on the reading side. write and read must keep one field order: name,
 * height, width, rarity, quality, four strings, then a counted list of tag ordinals.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemSerializer {
    public static void write(final MetroItem item, final ByteBufOutputStream dos) throws IOException {
        dos.writeUTF(item.getUnlocalizedName());
        dos.writeInt(item.getMinHeight());
        dos.writeInt(item.getMinWidth());
        dos.writeInt(item.getRarity().ordinal());
        dos.writeInt(item.getQuality().ordinal());
        dos.writeUTF(item.getDescription());
        dos.writeUTF(item.getSlogan());
        dos.writeUTF(item.getDisplayName());
        dos.writeUTF(item.getAltName());
        dos.writeInt(item.getTags().size());
        for (final ItemBinding2 tag : item.getTags()) {
            dos.writeInt(tag.ordinal());
        }
    }

    public static void read(final PacketBuffer dis) throws IOException {
        final String the_name = dis.readUTF();

        // Items are matched by unlocalized name; if none matches, only the name is read and the
        // remaining fields stay in the buffer.
        for (final MetroItem u : MetroItemRegistry.items) {
            if (!u.getUnlocalizedName().equals(the_name)) {
                continue;
            }
            // Java evaluates the two reads left to right, so height is read before width, matching
            // write.
            u.setSize(dis.readInt(), dis.readInt());
            u.setRarity(Rarity2.values()[readOrdinal(dis, Rarity2.values().length)]);
            u.setQuality(ItemType.values()[readOrdinal(dis, ItemType.values().length)]);
            u.setDescription(dis.readUTF());
            u.setSlogan(dis.readUTF());
            u.setDisplayName(dis.readUTF());
            u.setAltName(dis.readUTF());
            final int tagCount = dis.readInt();
            final List<String> tags = new ArrayList<>();
            for (int i = 0; i < tagCount; ++i) {
                tags.add(ItemBinding2.values()[readOrdinal(dis, ItemBinding2.values().length)].name());
            }
            // The tags are appended to the item's current list through MetroItemRegistry.addTags.
            MetroItemRegistry.addTags(u, tags.toArray(new String[0]));
            break;

        }
    }

    private static int readOrdinal(final PacketBuffer dis, final int count) throws IOException {
        final int ordinal = dis.readInt();
        // Rejects ordinals outside the enum, for example 7 against Rarity2's seven values, instead
        // of indexing out of bounds.
        if (ordinal < 0 || ordinal >= count) {
            throw new IOException("Invalid ordinal: " + ordinal);
        }
        return ordinal;
    }
}
