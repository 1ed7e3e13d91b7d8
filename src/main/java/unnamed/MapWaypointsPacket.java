/*
 * Asks the server for the metro map's waypoints and reads the reply into the shared list
 * MetroMapScreen.factions, which each reply empties and then refills.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Asks for the stations shown on the metro map; the answer replaces the map's waypoint list.
 */
public class MapWaypointsPacket extends Packet {

    @Override
    public ByteBuf write(ByteBuf buffer) {
        // Nothing is written: the request has no fields of its own.
        return buffer;
    }

    @Override
    public void handle(ByteBuf buffer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buffer) {
        MetroMapScreen.factions.clear();
        // The reply is an int count, then for each waypoint four ints (id, x, y, z) and three
        // strings (title, icon name, type), read in that order.
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            Waypoint waypoint = Waypoint.create()
                    .setId(buffer.readInt())
                    .setX(buffer.readInt())
                    .setY(buffer.readInt())
                    .setZ(buffer.readInt())
                    .setTitle(PacketIO.readString(buffer))
                    .setIconName(PacketIO.readString(buffer))
                    .setType(PacketIO.readString(buffer));
            MetroMapScreen.factions.add(waypoint);
        }
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.GET_MAP_WAYPOINT;
    }

    public static Packet create() {
        return new MapWaypointsPacket();
    }
}
