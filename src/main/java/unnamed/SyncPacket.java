package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.cazmusw.GameClient;

/**
 * Sends a trader's id and the version of its offers the client holds, so the server can answer
 * with what changed.
 */
public class SyncPacket implements PacketSerializable {
    private int id;
    private int version;

    public SyncPacket() {
    }

    public SyncPacket(int id, int version) {
        this.id = id;
        this.version = version;
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        // Two ints, id then version; the server must read them in this order.
        stream.writeInt(this.id);
        stream.writeInt(this.version);
    }

    /**
     * The answer: the version of the server's offers, and the offers when the client's version is
     * not that one (item id, place, damage, lot count, the price the player pays for a lot and the
     * one it gets), which replace the trader's.
     */
    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
        int serverVersion = buffer.readInt();
        List<PositionKey> offers = new ArrayList<>();
        // The whole list is read even when no trader matches, so the buffer ends up fully
        // consumed. A count of zero or less reads no offers.
        for (int n = buffer.readInt(); n > 0; n--) {
            Item item = Item.getById(buffer.readInt());
            // Six ints per offer: the item id first, then the five values in constructor order.
            offers.add(new PositionKey(item, buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));
        }
        // Offers are replaced only when the version differs, so an answer repeating the held
        // version changes nothing.
        if (GameClient.getInstance().world.getEntityById(this.id) instanceof Context2 trader && trader.offersVersion != serverVersion) {
            trader.offers.clear();
            trader.offers.addAll(offers);
            trader.offersVersion = serverVersion;
        }
    }
}
