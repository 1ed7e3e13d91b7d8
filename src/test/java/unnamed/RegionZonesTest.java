/*
 * Feeds region messages into the main mod's hub as if they came from the server, then checks which
 * zone a position falls in and how the HUD's zone lists move. The mods are loaded once for the
 * class, and only as far as earlier tests in the same run have not already loaded them. receive
 * frames each message as its registry id followed by the body and hands it to the hub, so every
 * test's data goes through the same read path. One test checks the protection data a player gets
 * on joining a world.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class RegionZonesTest {
    static PacketChannel hub;

    @BeforeAll
    static void mods(@TempDir File dir) {
        // The mods as the client loads them, after its options: the region mod registers its
        // packets on the main mod's hub, the main mod builds the HUD.
        if (GameClient.gameSettings == null) {
            GameClient.gameSettings = new GameOptions(new GameClient(), dir);
        }
        // The main mod's instance is static and may already be loaded; if it is, only the region
        // mod is loaded, and only when its sync packet has no id yet.
        if (MetrocraftMod.instance == null || MetrocraftMod.instance.getTrackerHandler() == null) {
            new ModLoader().load(dir, List.of(new MetrocraftMod(), new RegionMod()));
        } else {
            // The id map is filled before it is asked about RegionSyncHandler.
            MetrocraftMod.instance.getNetworkHub().getRegistry().registerAll();
            if (!MetrocraftMod.instance.getNetworkHub().getRegistry().getPacketToId().containsKey(RegionSyncHandler.class)) {
                new ModLoader().load(dir, List.of(new RegionMod()));
            }
        }
        hub = MetrocraftMod.instance.getNetworkHub();
        hub.getRegistry().registerAll(); // as on each world tick
    }

    interface Body {
        void write(ByteBufOutputStream out) throws IOException;
    }

    /**
     * An unregistered type gives null from the id map, and unboxing it for writeInt throws
     * NullPointerException.
     */
    static void receive(PacketDataWriter type, Body body) throws IOException {
        ByteBufOutputStream out = new ByteBufOutputStream(Unpooled.buffer());
        out.writeInt(hub.getRegistry().getPacketToId().get(type.getClass()));
        body.write(out);
        hub.writeExtra(new PacketBuffer(out.buffer()));
    }

    /**
     * Height 64 lies inside every zone's 60 to 80 range, so only x and z decide which zones hold
     * the entity.
     */
    static NosachEntity at(double x, double z) {
        NosachEntity entity = new NosachEntity(new FlatWorld());
        entity.setPosition(x, 64.0D, z);
        return entity;
    }

    @Test
    void aPlayerHasItsProtectionFromJoiningAWorldAndKeepsItsTime() {
        // The client's player stands where no chunk has come yet: it is not updated, but the HUD
        // reads its protection data from the join on.
        World world = new World(new FlatWorld.FlatSaveHandler(), "", new FlatWorld.FlatProvider(), new WorldSettings(new Context(new DataComponent())), null);
        world.isRemote = true;
        PreviewModel player = new PreviewModel(world, new PlayerSession("Artyom", "0123456789abcdef0123456789abcdef").getProfile());
        assertTrue(world.spawnEntityInWorld(player));
        ZoneProtectionData data = ZoneProtectionData.get(player);
        data.setRemainingTime(30);
        // One update must neither replace the data nor count its time down.
        player.onUpdate();
        assertSame(data, ZoneProtectionData.get(player));
        assertEquals(30, data.getRemainingTime());
    }

    @Test
    void regionsFromTheServerDecideTheZoneAPlayerStandsIn() throws IOException {
        // Body: a boolean, the zone count, then each zone. Station spans x 0 to 20 and outpost x
        // 10 to 30, both z 0 to 20. So (15, 5) lies in both, (25, 5) only in the outpost, and (50,
        // 50) in neither.
        receive(new RegionSyncHandler(), out -> {
            out.writeBoolean(true);
            out.writeInt(2);
            new Zone("station", 0, BoundingBox.create(0, 60, 0, 20, 80, 20), ZoneType2.SAVEZONE).write(out);
            new Zone("outpost", 0, BoundingBox.create(10, 60, 0, 30, 80, 20), ZoneType2.OUTPOST).write(out);
        });
        NosachEntity both = at(15.0D, 5.0D);
        assertTrue(RegionMod.isInSavezone(both, ZoneType2.SAVEZONE));
        // Where zones overlap, the outpost (the lowest type id) is the zone the player is in.
        assertEquals("outpost", RegionMod.findClosestZone(both).getName());
        assertFalse(RegionMod.isInSavezone(at(25.0D, 5.0D), ZoneType2.SAVEZONE));
        assertSame(Zone.GLOBAL, RegionMod.findClosestZone(at(50.0D, 50.0D)));
        NosachEntity elsewhere = at(5.0D, 5.0D);
        // Same x and z as inside the station, but another dimension, so no savezone.
        elsewhere.dimension = 1;
        assertFalse(RegionMod.isInSavezone(elsewhere, ZoneType2.SAVEZONE));

        // Hidden regions with none listed leave every place in the global zone.
        receive(new RegionSyncHandler(), out -> {
            out.writeBoolean(false);
            out.writeInt(0);
        });
        assertSame(Zone.GLOBAL, RegionMod.findClosestZone(both));
    }

    @Test
    void zoneListMovesTheHudsZonesAndABadListIsDropped() throws IOException {
        // Body: a count, then that many type ordinals. The empty list that follows leaves the
        // active list empty and SAVEZONE in the previous list.
        receive(new RegionListHandler(), out -> {
            out.writeInt(1);
            out.writeInt(ZoneType2.SAVEZONE.ordinal());
        });
        receive(new RegionListHandler(), out -> out.writeInt(0));
        assertTrue(ZoneState.activeZones.isEmpty());
        assertEquals(List.of(ZoneType2.SAVEZONE), ZoneState.previousZones);

        receive(new RegionListHandler(), out -> {
            out.writeInt(1);
            // One past the last ordinal: the whole list is dropped and both lists stay as they
            // were.
            out.writeInt(ZoneType2.values().length);
        });
        assertTrue(ZoneState.activeZones.isEmpty());
        assertEquals(List.of(ZoneType2.SAVEZONE), ZoneState.previousZones);
    }
}
