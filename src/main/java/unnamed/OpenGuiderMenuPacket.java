/*
 * Inbound packet that refills the shared fast travel data and opens FastTravelScreen on it. Wire
 * order: a float price scale, a waypoint count, then per waypoint id, x, y and z ints followed by
 * title, icon name and type strings. Writing sends nothing.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

public class OpenGuiderMenuPacket extends Packet {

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
        FastTravelData data = (FastTravelData) ClientManagers.FAST_TRAVEL.getHandler();
        // Old waypoints are dropped first, so the list mirrors this packet alone.
        data.getWaypoints().clear();

        data.setScale(buffer.readFloat());

        int count = buffer.readInt();
        for(int i = 0; i < count; i++) {
            Waypoint waypoint = Waypoint.create()
                    .setId(buffer.readInt())
                    .setX(buffer.readInt())
                    .setY(buffer.readInt())
                    .setZ(buffer.readInt())
                    .setTitle(PacketIO.readString(buffer))
                    .setIconName(PacketIO.readString(buffer))
                    .setType(PacketIO.readString(buffer));
            data.getWaypoints().add(waypoint);
        }
        // The screen opens only after the list and scale are set, so it sees the complete data.
        GameClient.getInstance().displayScreen(new FastTravelScreen());

        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.OPEN_GUIDER_MENU;
    }

    public static Packet create() {
        return new OpenGuiderMenuPacket();
    }
}
