/*
 * Carries the quick-use slot map in both directions. write sends a count and then pairs of key and
 * item id taken from the map given to the public constructor. read decodes the same layout, skips
 * unknown item ids, and replaces QuickUseManager's slots. create returns an empty instance for
 * decoding.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

public class QuickUseSyncPacket extends Packet {

    private HashMap<Integer, Item> slots;

    private QuickUseSyncPacket() {

    }

    public QuickUseSyncPacket(HashMap<Integer, Item> slots) {
        this.slots = slots;
    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        // slots is set only by the public constructor, so write needs an instance built that way.
        buf.writeInt(slots.size());

        // HashMap iteration order is unspecified, so the pair order varies; read does not depend
        // on it.
        for (Map.Entry<Integer, Item> entry : slots.entrySet()) {
            buf.writeInt(entry.getKey());
            buf.writeInt(Item.getIdFromItem(entry.getValue()));
        }
        return buf;
    }

    @Override
    public void handle(ByteBuf buf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        int size = buf.readInt();
        slots = new HashMap<>();
        for (int i = 0; i < size; i++) {
            int k = buf.readInt();
            int v = buf.readInt();
            Item item = Item.getItemById(v);
            if (item != null) {
                slots.put(k, item);
            }
        }
        ((QuickUseManager) ClientManagers.QUICK_USE.getHandler()).replaceSlots(slots);
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.QUICK_USE_SYNCHRONIZE;
    }

    public static Packet create() {
        return new QuickUseSyncPacket();
    }

}
