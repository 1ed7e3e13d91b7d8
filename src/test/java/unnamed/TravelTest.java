/*
 * Runs the client against a GameServer started in the test, over a real connection, to check
 * features the server drives. These are travel to the clan war, the gun work table's model,
 * putting an attachment on a gun, a guide's fast travel, the clan trader's shop, and a model's
 * texture name after a cache clear. join loads each needed mod only when a static field it checks
 * is still unset, builds a windowless client with its own channels, and logs in. leave closes the
 * connection and puts the client's globals back. Tests wait for the server's answers by polling
 * through the await helpers.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;
import server.GameServer;

/** Travel with the stand-in server: the clan war and the gun work table. */
class TravelTest {
    /**
     * Not static, so JUnit gives each test a fresh directory for the mod loads and the map filters
     * file.
     */
    @TempDir
    File dir;
    GameServer server;
    NetworkManager artyom;
    GuiBootstrap services;
    WindowlessClient client;
    /**
     * The filters in place before the test; join replaces them and leave puts them back.
     */
    MapFilters filters = GameClient.filters;
    /**
     * Filled by the connection that logIn opens; await searches it for a packet of a given class
     * that meets a condition.
     */
    final BlockingQueue<Packet2> received = new LinkedBlockingQueue<>();

    @BeforeEach
    void join() throws Exception {
        DispenseBehaviors.bootstrap();
        PacketChannel hub = ScreenPacketsTest.mainMod(dir);
        if (ModBlocks.connector == null) {
            new ModLoader().load(dir, List.of(new AdvancedBlocksMod2())); // the model block and its models
        }
        if (GunsMod.ak74mWeapon == null) {
            new ModLoader().load(dir, List.of(new GunsMod())); // the kit's gun, its attachments and their packets
            // The hub registers its packets only with this first load of the guns mod.
            hub.getRegistry().registerAll();
        }
        if (EntityFix.network == null) {
            new ModLoader().load(dir, List.of(new EntityFix())); // the people
        }
        DebugMod debug = ClientManagers.DEBUG.getHandler();
        new ModLoader().load(dir, List.of(), List.of(debug)); // the side protocol's answers
        // From here on the globals are swapped; WindowlessClient keeps the old ones for restore in
        // leave.
        client = new WindowlessClient(EntityMovementTest.clientWorld(dir), "Artyom");
        GameClient.filters = new MapFilters(new File(dir, "mapfilters.properties")); // the maps' marks
        // The hub listens on a fresh channel of its protocol name, so that listeners left by
        // earlier tests do not read its payloads first.
        client.ownChannel(hub.getProtocolName()).addListener(hub);
        client.ownChannel("igscorem");
        services = new GuiBootstrap();
        services.start();
        GameClient.network = new ClientChannel(services.getService());
        // Port 0 lets the system pick a free port, which getPort reads back for the login.
        server = new GameServer(0).start();
        artyom = ServerRelayTest.logIn(server.getPort(), "Artyom", received);
        // The client's packets go over this connection until leave clears it.
        ChannelRegistry.INSTANCE.setConnection(artyom);
    }

    @AfterEach
    void leave() {
        // The registry drops the connection before it is closed; then the server stops and the
        // globals are restored.
        ChannelRegistry.INSTANCE.setConnection(null);
        artyom.close(null);
        server.stop();
        client.restore();
        GameClient.filters = filters;
    }

    @Test
    void aPlayerOfAFractionTravelsToTheClanWarAndLearnsItsPointsZonesAndCamps() throws Exception {
        ClanRegionData war = ClientManagers.FRACTION.getHandler();
        GameClient.network.send(new ClanJoinPacket(Faction.RED_LINE));
        // Joining the fraction counts as done once the server has sent a config.
        StandInScreensTest.await(artyom, () -> war.getConfig() != null);

        GameClient.network.send(new TravelToClanWarPacket());
        // Waits for the position packet with x below 0, the travel's move, and puts the client's
        // player there by hand before the area check.
        PlayerPosLookPacket moved = ServerRelayTest.await(artyom, received, PlayerPosLookPacket.class, position -> position.x < 0);
        GameClient.player.setPosition(moved.x, moved.y, moved.z);
        StandInScreensTest.await(artyom, war::isActive);
        assertTrue(war.isInRestrictedArea(GameClient.player));
        assertTrue(war.getPointsById().size() >= 2);
        assertEquals(2, war.getZones().size());
        assertEquals("Точка А", war.getZones().get(0).getClickAction().getTerritory().getKind().getName());
        // It lands at its own fraction's camp.
        FractionRankInfo camp = war.getAreas().stream().filter(area -> area.getType() == Faction.RED_LINE).findFirst().orElseThrow();
        // The landing x and z are the camp's getMaxMembers and getCostPoints values plus 0.5, the
        // centre of the block.
        assertEquals(camp.getMaxMembers() + 0.5D, moved.x);
        assertEquals(camp.getCostPoints() + 0.5D, moved.z);
    }

    @Test
    void theWorkTablesModelOpensTheGunTable() throws Exception {
        // The table's model waits in the chunk loader's queue for its block, as a tile's data does.
        StandInScreensTest.await(artyom, () -> ChunkLoader.pendingEntries.stream().anyMatch(update -> update.getNbt().hasKey("M")));
        // The update carrying the key M is taken, and the static, shared queue is then cleared.
        TileEntityUpdatePacket table = ChunkLoader.pendingEntries.stream().filter(update -> update.getNbt().hasKey("M")).findFirst().orElseThrow();
        ChunkLoader.pendingEntries.clear();
        // The client's block is copied from the server's world at the same spot, so the matching
        // tile entity exists; meta 0, flags 3.
        GameClient.world.setBlock(table.x, table.y, table.z, Block2.getBlockById(server.getWorld().getBlockId(table.x, table.y, table.z)), 0, 3);
        ModelTileEntity tile = assertInstanceOf(ModelTileEntity.class, GameClient.world.getTileEntity(table.x, table.y, table.z));
        // The tile gets its data straight from the queued packet, as it would once its block
        // exists.
        tile.onDataPacket(artyom, table);

        // A right click at the table's position, passed through the gameplay listener, must open
        // the gun table screen.
        new GameplayListener().onWorkTableClick(new BlockInteractEvent(GameClient.player, BlockInteractEvent.Action.RIGHT_CLICK_BLOCK,
                table.x, table.y, table.z, 1, GameClient.world));
        assertInstanceOf(GunTableScreen.class, GameClient.currentScreen);
    }

    @Test
    void anAttachmentOfTheBagIsPutOnTheKitsGun() throws Exception {
        ItemGrid2 bag = MetrocraftMod.instance.getPlayerData().getInventory();
        // The bag is filled by the server; the test waits until the kit's gun is in it.
        StandInScreensTest.await(artyom, () -> bag.findPositionOf(GunsMod.ak74mWeapon) != null);
        int[] gun = bag.findPositionOf(GunsMod.ak74mWeapon);
        // Key of the first bag entry that holds a scope attachment; orElseThrow fails the test if
        // the kit has none.
        int scope = bag.getItems().entrySet().stream().filter(item -> item.getValue().getItem() instanceof AttachmentItem part
                && part.getPartType() == AttachmentItem.PartType.scope).findFirst().orElseThrow().getKey();
        AttachmentScreen screen = new AttachmentScreen(bag.getItemAt(gun[0], gun[1]), false, null, gun[0], gun[1], -1);
        // The result is checked only after the server's answer, once no scope is left in the bag.
        screen.attach(bag.getItems().get(scope), new IndexedItemSlot(0, 0, 0, 0, bag.getItems().get(scope), scope, bag));

        StandInScreensTest.await(artyom, () -> bag.getItems().values().stream().noneMatch(item -> item.getItem() instanceof AttachmentItem part
                && part.getPartType() == AttachmentItem.PartType.scope));
        // The gun's position is looked up again after the change.
        ItemStack attached = bag.getItemAt(bag.findPositionOf(GunsMod.ak74mWeapon)[0], bag.findPositionOf(GunsMod.ak74mWeapon)[1]);
        assertEquals("scope_rusarm", attached.attachmentHolder.getAttachment("scope"));
        // The inspect screen's slot finds it under the guns mod's namespace and its unlocalized name.
        assertInstanceOf(AttachmentItem.class, ItemLookup.getStack("guns:item." + attached.attachmentHolder.getAttachment("scope")).getItem());
    }

    @Test
    void aGuidesTravelMovesThePlayerUnlessItIsThereAlready() throws Exception {
        String[] answer = new String[1];
        // Travel to point 0, with a callback that stores the answer's message.
        GameClient.network.send(new WaypointTravelPacket(Waypoint.create().setId(0)).withCallback(data -> answer[0] = data.getString("message")));
        StandInScreensTest.await(artyom, () -> answer[0] != null);
        assertEquals("Вы уже находитесь в этой точке", answer[0]); // it joined at the spawn, the first point

        // The guide opens the fast travel with its points on the map's layer at the spawn; its outpost is travelled to.
        StandInScreensTest.use(artyom, StandInScreensTest.person(artyom, "Проводник Артём"));
        StandInScreensTest.await(artyom, () -> GameClient.currentScreen instanceof FastTravelScreen);
        // The guide's screen lists three points; the second one, index 1, is the outpost.
        assertEquals(3, FastTravelScreen.visiblePoints.size());
        Waypoint outpost = FastTravelScreen.visiblePoints.get(1).getWaypoint();
        answer[0] = null;
        GameClient.network.send(new WaypointTravelPacket(outpost).withCallback(data -> answer[0] = data.getString("message")));
        // An x above 50 picks the outpost move among the position packets.
        PlayerPosLookPacket moved = ServerRelayTest.await(artyom, received, PlayerPosLookPacket.class, position -> position.x > 50);
        StandInScreensTest.await(artyom, () -> answer[0] != null);
        assertEquals("success", answer[0]);
        // The player lands at the centre of the outpost's block, its x plus 0.5.
        assertEquals(outpost.getX() + 0.5D, moved.x);
    }

    @Test
    void aLootOfTheClanTraderIsTakenForItsPointsAndTooFewPointsAreRefused() throws Exception {
        ClanRegionData fraction = ClientManagers.FRACTION.getHandler();
        GameClient.network.send(new ClanJoinPacket(Faction.POLIS));
        // Waits until the config's cooldowns are filled, since slot 0 is read next.
        StandInScreensTest.await(artyom, () -> fraction.getConfig() != null && !fraction.getConfig().getCooldowns().isEmpty());
        Cooldown first = fraction.getConfig().getCooldowns().getSlots()[0];
        int points = fraction.getConfig().getPoints();
        int[] result = new int[1];
        // A result of 0 means no answer yet, so await polls until the callback sets it; 1 is the
        // successful purchase.
        GameClient.network.send(new FractionBuyItemPacket(0).setCallback(data -> result[0] = data.getInt("result")));
        StandInScreensTest.await(artyom, () -> result[0] != 0);
        assertEquals(1, result[0]);
        assertTrue(fraction.getConfig().getCooldowns().getSlots()[0].isActive());
        // The points drop by first.getIndex(), the amount the purchase took.
        assertEquals(points - first.getIndex(), fraction.getConfig().getPoints());

        result[0] = 0;
        GameClient.network.send(new FractionBuyItemPacket(6).setCallback(data -> result[0] = data.getInt("result")));
        StandInScreensTest.await(artyom, () -> result[0] != 0);
        assertEquals(2, result[0]); // 150 points, more than it has left
    }

    @Test
    void aModelWithItsOwnTextureNameKeepsItWhenTheTexturesReload() throws Exception {
        // The model is fetched by its resource path; the cast fails if the registry gives another
        // type.
        TldModel candle = (TldModel) ModelRegistry2.getModel("advancedblocks:models/props/2/ahuenny_containers/ahuenny_containers1.tlo");
        RenderCache.clear(); // as a change of the texture size does
        // diffuseModel is private, so it is read by reflection after the cache clear.
        java.lang.reflect.Field diffuse = TldModel.class.getDeclaredField("diffuseModel");
        diffuse.setAccessible(true);
        // The location must still be the model's own texture name after the clear.
        assertEquals("advancedblocks:models/props/2/ahuenny_containers/ahuenny_containers_d.tld",
                ((ManagedResource) diffuse.get(candle)).location.toString());
    }
}
