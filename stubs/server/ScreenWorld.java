package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;

import unnamed.BoundingBox;
import unnamed.DataComponent;
import unnamed.LocationType;
import unnamed.PacketIO;
import unnamed.PacketType;
import unnamed.RegionSyncHandler;
import unnamed.Zone;
import unnamed.ZoneType2;

/**
 * The stand-in server's perks and map (see {@link ScreenRequests}): the perk tree is
 * answered by {@link Perks}, the map's
 * waypoints are the one place the stand-in has, the spawn, and its one zone is a save zone, the
 * chunk south of the spawn's (in a save zone the fast-buy screen opens and guns hold their fire).
 */
final class ScreenWorld {
    private final ScreenRequests screens;

    static final Zone SAVE_ZONE = new Zone("Безопасная зона", 0, BoundingBox.create(0, 0, 16, 16, 256, 32), ZoneType2.SAVEZONE);

    ScreenWorld(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        new Perks(this.screens).register(channels);
        channels.onRequest(PacketType.GET_MAP_WAYPOINT, request -> {
            ByteBuf waypoints = Unpooled.buffer().writeInt(1);
            waypoint(waypoints, 0, FlatArea.SPAWN_X, FlatArea.SURFACE, FlatArea.SPAWN_Z, "Спавн");
            channels.send(request.player, PacketType.GET_MAP_WAYPOINT, waypoints);
            request.reply(new DataComponent());
        });
    }

    /** The zones (the save zone, the outposts'), as the region mod reads them (their outlines not shown), for a player who joins. */
    static void sendZones(ModChannels channels, ServerPlayer player) throws IOException {
        channels.sendHub(player, RegionSyncHandler.class, out -> {
            out.writeBoolean(false);
            out.writeInt(1 + Outposts.ZONES.length);
            SAVE_ZONE.write(out);
            for (Zone outpost : Outposts.ZONES) {
                outpost.write(out);
            }
        });
    }

    /** A waypoint as the map and fast travel read it: id, position, title, icon and kind. */
    static void waypoint(ByteBuf buf, int id, int x, int y, int z, String title) {
        buf.writeInt(id).writeInt(x).writeInt(y).writeInt(z);
        PacketIO.writeString(buf, title);
        PacketIO.writeString(buf, LocationType.INDEPENDENT.name());
        PacketIO.writeString(buf, LocationType.INDEPENDENT.name());
    }
}
