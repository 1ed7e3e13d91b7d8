/*
 * Inbound packet that replaces the fast-buy menu's bundle list with bundles read from the buffer,
 * then sets the menu callback from an entity's role. Wire order: a bundle count; per bundle an
 * entry count and entries (int, trade source string, item), then UUID, name and title strings and
 * index and quantity ints; finally an entity id. Writing sends nothing.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FastBuyBundleListPacket extends Packet {

    @Override
    public ByteBuf write(ByteBuf buffer) {
        return buffer;
    }

    @Override
    public void handle(ByteBuf buffer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buffer) {
        BundleMenu data = (BundleMenu) ClientManagers.FAST_BUY.getHandler();
        // Cleared first, so the list holds only this packet's bundles.
        data.getBundles().clear();

        int bundleCount = buffer.readInt();

        for (int i = 0; i < bundleCount; i++) {
            List<BundleEntry> items = new ArrayList<>();
            int size = buffer.readInt();
            for (int j = 0; j < size; j++) {
                items.add(new BundleEntry(buffer.readInt(), TradeSource.fromString(PacketIO.readString(buffer)), ItemIO.readItem(buffer)));
            }
            // These fields must be read in exactly this order, matching the sender's layout.
            BundleBuilder bundle = BundleBuilder.create()
                    .setItems(items)
                    .setUuid(UUID.fromString(PacketIO.readString(buffer)))
                    .setName(PacketIO.readString(buffer))
                    .setTitle(PacketIO.readString(buffer))
                    .setIndex(buffer.readInt())
                    .setQuantity(buffer.readInt());
            data.getBundles().add(bundle);
        }

        // -1 means there is no entity to take the session from
        int entityId = buffer.readInt();
        // An id that does not resolve to a loaded entity also clears the callback.
        if (entityId == -1 || GameClient.getInstance().world.getEntityById(entityId) == null) {
            data.setCallback(null);
        } else {
            data.setCallback((GameSession) ((EntityPerson) GameClient.getInstance().world.getEntityById(entityId)).role);
        }

        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.FAST_BUY_BUNDLE_LIST;
    }

    public static Packet create() {
        return new FastBuyBundleListPacket();
    }
}
