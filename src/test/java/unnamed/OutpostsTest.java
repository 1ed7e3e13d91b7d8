/*
 * Each test joins a server on a free port as a windowless client, uses blocks or saves editors,
 * and takes the server's packets until the client-side state it checks has arrived. join builds
 * the client world and loads the item, region and debug mods where their registrations are
 * missing. It also opens the client's channels, swaps in a session and an input handler, and logs
 * in. leave clears the chunk loader's static pending tile entries, closes the connection, stops
 * the server and restores the client globals.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;
import server.GameServer;

/** The stand-in server's outposts as a player who joins gets them: the map, the reward chests and the editors. */
class OutpostsTest {
    @TempDir
    File dir;
    GameServer server;
    NetworkManager artyom;
    WindowlessClient client;
    /**
     * Client globals as they were before the test: join replaces the session and the input
     * handler, and leave puts these back.
     */
    final PlayerSession session = GameClient.session;
    final Input input = GameClient.inputHandler;
    /**
     * Given to logIn along with the port and the name.
     */
    final BlockingQueue<Packet2> received = new LinkedBlockingQueue<>();
    final OutpostMod outposts = ClientManagers.OUTPOST.getHandler();

    @BeforeEach
    void join() throws Exception {
        PacketChannel hub = ScreenPacketsTest.mainMod(dir);
        client = new WindowlessClient(EntityMovementTest.clientWorld(dir), "Artyom");
        // The item and region mods are loaded only when their registrations are missing, since
        // another test in the same JVM may already have loaded them.
        if (!Block2.REGISTRY.containsKey(ItemGenMod.MOD_ID + ":outpostController")) {
            new ModLoader().load(dir, List.of(new ItemGenMod()));
        }
        if (!hub.getRegistry().getPacketToId().containsKey(RegionSyncHandler.class)) {
            new ModLoader().load(dir, List.of(new RegionMod()));
            hub.getRegistry().registerAll(); // its zones, after the main mod's numbering
        }
        // The hub listens on the client's channel named by its protocol; igscorem is opened too,
        // without a listener.
        client.ownChannel(hub.getProtocolName()).addListener(hub);
        client.ownChannel("igscorem");
        GameClient.session = new PlayerSession("Artyom", "00000000-0000-0000-0000-000000000001"); // the editors send through it
        GameClient.inputHandler = new Input(GameClient.gameSettings); // a screen's opening and closing let the mouse go and take it
        DebugMod debug = ClientManagers.DEBUG.getHandler();
        new ModLoader().load(dir, List.of(), List.of(debug)); // the side protocol's answers
        GuiBootstrap services = new GuiBootstrap();
        services.start();
        GameClient.network = new ClientChannel(services.getService());
        // Port 0 lets the server take a free port, which is read back with getPort.
        server = new GameServer(0).start();
        artyom = ServerRelayTest.logIn(server.getPort(), "Artyom", received);
        // The channel registry is pointed at this login's connection; leave sets it back to null.
        ChannelRegistry.INSTANCE.setConnection(artyom);
    }

    @AfterEach
    void leave() {
        // Pending tile entries are static, so leftovers would otherwise be found by the next
        // test's tiles.
        ChunkLoader.pendingEntries.clear();
        ChannelRegistry.INSTANCE.setConnection(null);
        artyom.close(null);
        server.stop();
        client.restore();
        GameClient.session = this.session;
        GameClient.inputHandler = this.input;
    }

    /** The tiles of the kind that the server sent: their blocks set in the client's world, their data given as the chunk loader gives it. */
    <T extends TileEntity> List<T> tiles(Block2 block, Class<T> kind, int count) throws InterruptedException {
        // Waits until at least count pending entries would build a tile of the kind. Each check
        // builds a throwaway tile from the NBT only to test its class.
        StandInScreensTest.await(artyom, () -> ChunkLoader.pendingEntries.stream().filter(data -> kind.isInstance(TileEntity.createFromNBT(data.getNbt()))).count() >= count);
        List<T> tiles = new ArrayList<>();
        for (TileEntityUpdatePacket data : ChunkLoader.pendingEntries) {
            // For the first count matches, the block is set at the entry's position, and the tile
            // that block creates in the world is the one returned.
            if (tiles.size() < count && kind.isInstance(TileEntity.createFromNBT(data.getNbt()))) {
                GameClient.world.setBlock(data.x, data.y, data.z, block);
                tiles.add(kind.cast(GameClient.world.getTileEntity(data.x, data.y, data.z)));
            }
        }
        // Runs after the blocks are set, so the pending data finds tiles at its positions.
        new ChunkLoader().removeUnloadedEntries();
        return tiles;
    }

    /** What the server sends is taken, the tiles' data as the chunk loader gives it, until the condition holds. */
    void await(BooleanSupplier condition) throws InterruptedException {
        StandInScreensTest.await(artyom, () -> {
            // The chunk loader's pass runs on every check, so tile data that arrives while waiting
            // reaches the tiles before the condition is read.
            new ChunkLoader().removeUnloadedEntries();
            return condition.getAsBoolean();
        });
    }

    /** The outposts and their zones reach the client. */
    void outpostsArrive() throws InterruptedException {
        // The first three limit values serve as x, y and z; the zone found there must be of type
        // OUTPOST.
        StandInScreensTest.await(artyom, () -> outposts.getOutpost(2) != null && RegionMod.findZoneAt(outposts.getOutpost(2).getLimits()[0],
                outposts.getOutpost(2).getLimits()[1], outposts.getOutpost(2).getLimits()[2], 0).getType() == ZoneType2.OUTPOST);
    }

    /** The player uses the block of the tile, as a right click sends it. */
    void use(TileEntity tile) {
        // Face 1, no item, and a hit point of 0.5, 1, 0.5 within the block.
        artyom.send(new PlayerBlockPlacementPacket(tile.xCoord, tile.yCoord, tile.zCoord, 1, null, 0.5F, 1F, 0.5F));
    }

    @Test
    void twoOutpostsGoOnTheMapWithTheirChestsAndStandingInOneMakesItCurrent() throws Exception {
        outpostsArrive();
        SafeZoneChecker map = ClientManagers.MAP.getHandler();
        // For outposts 1 and 2, expects a waypoint at the x of the first level with kind
        // UNDERGROUND, and a reward chest at the z of the third limit value.
        for (int id = 1; id <= 2; id++) {
            int outpost = id;
            assertTrue(map.getEntries().stream().anyMatch(marker -> marker instanceof OutpostWaypoint waypoint && waypoint.getOutpostId() == outpost
                    && marker.getX() == outposts.getOutpost(outpost).getLevels()[0] && marker.getKind() == LevelType.UNDERGROUND));
            assertTrue(map.getEntries().stream().anyMatch(marker -> marker instanceof OutpostRewardChest chest && chest.getOutpostId() == outpost
                    && marker.getZ() == outposts.getOutpost(outpost).getLimits()[2]));
        }
        short[] chest = outposts.getOutpost(2).getLimits();
        // Two blocks short of the limits point along z, a spot the assertion needs to be inside
        // outpost 2.
        GameClient.player.setPosition(chest[0], chest[1], chest[2] - 2);
        assertEquals(2, outposts.getCurrentOutpost().getIndex());
    }

    @Test
    void anOutpostsRewardChestOpensWithItsItems() throws Exception {
        OutpostData chest = tiles(OutpostBlocks.rewardChest, OutpostData.class, 1).get(0);
        // The chest holds a reward for the player before it is used, and afterwards the bag's
        // third part is expected to get items.
        assertTrue(chest.hasRewardFor(GameClient.player));
        use(chest);
        StandInScreensTest.await(artyom, () -> GameClient.currentScreen instanceof ChestScreen);
        StandInScreensTest.await(artyom, () -> !MetrocraftMod.instance.getPlayerData().getBagThird().getItems().isEmpty());
    }

    @Test
    void theEditorsOfAControllerAndASpawnerSaveOnTheServerAndItsDataComesBack() throws Exception {
        outpostsArrive();
        OutpostControllerTileEntity controller = tiles(OutpostBlocks.controller, OutpostControllerTileEntity.class, 1).get(0);
        List<CreatureInfo> spawners = tiles(OutpostBlocks.creatureSpawner, CreatureInfo.class, 2);
        // The spawners of the controller's outpost, whose reward percents the creature editor's hint sums.
        assertEquals(spawners, outposts.getOutpost(controller.outpostId).getEvents());

        use(controller);
        StandInScreensTest.await(artyom, () -> GameClient.currentScreen instanceof OutpostEditScreen);
        OutpostEditScreen editor = (OutpostEditScreen) GameClient.currentScreen;
        editor.nameField.setText("Депо-2");
        editor.actionPerformed(new Widget(1, 0, 0, "")); // save
        // The name counts as saved only once it is back in the controller's tile data and the
        // editor has closed.
        await(() -> "Депо-2".equals(controller.outpostName) && GameClient.currentScreen == null);

        use(spawners.get(0));
        StandInScreensTest.await(artyom, () -> GameClient.currentScreen instanceof CreatureEditScreen);
        ((CreatureEditScreen) GameClient.currentScreen).rewardField.setText("40");
        ((CreatureEditScreen) GameClient.currentScreen).actionPerformed(new Widget(1, 0, 0, ""));
        // Exact float comparison: the 40 typed in the field must come back unchanged.
        await(() -> spawners.get(0).rewardPercent == 40F);
    }

    @Test
    void theBossButtonKeepsWhatWasTypedInTheCreatureEditor() throws Exception {
        use(tiles(OutpostBlocks.creatureSpawner, CreatureInfo.class, 1).get(0));
        StandInScreensTest.await(artyom, () -> GameClient.currentScreen instanceof CreatureEditScreen);
        CreatureEditScreen editor = (CreatureEditScreen) GameClient.currentScreen;
        editor.rewardField.setText("40");
        editor.actionPerformed(new Widget(0, 0, 0, "")); // the boss button
        assertEquals("40", editor.rewardField.getText());
    }

    @Test
    void savingTheControllerEditorWithItsIdFieldClearedKeepsTheEditorOpen() {
        // A fresh controller tile, opened directly with no server round trip.
        GameClient.displayScreen(new OutpostEditScreen(new OutpostControllerTileEntity()));
        OutpostEditScreen editor = (OutpostEditScreen) GameClient.currentScreen;
        editor.idField.setText("");
        editor.actionPerformed(new Widget(1, 0, 0, "")); // save
        assertSame(editor, GameClient.currentScreen);
    }
}
