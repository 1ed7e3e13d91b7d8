/*
 * Inbound packet with the starting quick-use slot map. read takes an int count and then that many
 * pairs of slot key and item id. It skips ids that resolve to no item and passes the map to
 * QuickUseManager.replaceSlots. write sends an empty body.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;

public class QuickUseInitPacket extends Packet {

    private HashMap<Integer, Item> slots;

    public QuickUseInitPacket() {

    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        return buf;
    }

    @Override
    public void handle(ByteBuf buf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        // A count of zero or less leaves the map empty, which still replaces all slots.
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
        return PacketType.QUICK_USE_INIT;
    }

    public static Packet create() {
        return new QuickUseInitPacket();
    }

}
