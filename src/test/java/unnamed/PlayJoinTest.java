package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;
import server.GameServer;
import server.ServerPlayer;

class PlayJoinTest {
    @Test
    void loggedInClientGetsTheWorldTheServerSends(@TempDir File dir) throws Exception {
        DispenseBehaviors.bootstrap();
        // GameClient keeps its state in statics. Each one is saved here and put back in finally,
        // so later tests in the same JVM find what they had.
        GameClient savedInstance = GameClient.instance;
        World savedWorld = GameClient.world;
        PlayerEntity savedPlayer = GameClient.player;
        EntityLiving savedView = GameClient.viewEntity;
        PlayerSession savedSession = GameClient.session;
        Screen savedScreen = GameClient.currentScreen;
        GameOptions savedOptions = GameClient.gameSettings;
        Input savedInput = GameClient.inputHandler;
        ParticleManager savedParticles = GameClient.effectRenderer;
        SoundManager savedSound = GameClient.soundManager;
        ModLoader savedMods = GameClient.modLoader;
        PlayerController savedController = GameClient.playerController;
        GameRenderer savedRenderer = GameClient.gameRenderer;
        // With port 0 the system chooses the port, and the client connects to getPort().
        GameServer server = new GameServer(0).start();
        GameClient client = new GameClient();
        if (GameClient.modLoader == null) { // the parts the client's start makes, unless an earlier test started it
            GameClient.gameSettings = new GameOptions(client, dir);
            GameClient.effectRenderer = new ParticleManager();
            GameClient.soundManager = new SoundManager();
            GameClient.playerController = new PlayerController();
            GameClient.modLoader = new ModLoader();
            GameClient.modLoader.load(dir, GameMods.create(), GameMods.managers());
        }
        // The world takes the mouse once it is there.
        GameClient.inputHandler = new Input(savedOptions != null ? savedOptions : new GameOptions(client, dir));
        GameClient.session = new PlayerSession("joiner", "0000000a00000000000000000000000b");
        GameClient.gameRenderer = new GameRenderer();
        // The login starts the managers (ManagersStartTest follows them); here they stay still.
        GuiBootstrap savedServices = GameClient.services;
        // With startManagers left empty, the login runs without the managers doing any work.
        GameClient.services = new GuiBootstrap() {
            @Override
            public void startManagers() {
            }
        };
        // Both methods are private, so they are called through reflection.
        Method tasks = GameClient.class.getDeclaredMethod("runScheduledTasks");
        Method tick = GameClient.class.getDeclaredMethod("tick");
        tasks.setAccessible(true);
        tick.setAccessible(true);
        try {
            client.connect(null, new ServerEntry("test", InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort()));
            // What the client's frames do with the login and the connection, until the player stands at the spawn.
            for (int i = 0; i < 500 && (GameClient.player == null || GameClient.player.posX != 8.5D); i++) {
                tasks.invoke(client);
                GameClient.connection.processReceivedPackets();
                Thread.sleep(10L);
            }
            // The connecting screen has closed on the world, and the client stays connected.
            tasks.invoke(client);
            assertNull(GameClient.currentScreen);
            assertTrue(GameClient.connection.isOpen());
            ServerPlayer joined = server.getPlayers().get(0);
            World world = GameClient.world;
            assertSame(Blocks.BEDROCK, world.getBlock(0, 0, 0));
            assertSame(Blocks.GRASS, world.getBlock(-60, 4, 70));
            assertSame(Blocks.AIR, world.getBlock(3, 5, 5));
            assertEquals(joined.getEntityId(), GameClient.player.getEntityId());
            assertSame(GameClient.player, world.getEntityByID(joined.getEntityId()));
            assertEquals(8.5D, GameClient.player.posX, 1e-9D);
            // A minY of 5.0 means the player's feet rest on top of the ground blocks at y 4.
            assertEquals(5.0D, GameClient.player.boundingBox.minY, 1e-9D);
            assertEquals(8.5D, GameClient.player.posZ, 1e-9D);
            // The start kit is in the hand.
            assertSame(GunsMod.ak74mWeapon, GameClient.player.getHeldItem().getItem());

            // A block the server sets arrives in the world.
            server.execute(() -> server.setBlock(3, 5, 5, Block2.getIdFromBlock(Blocks.COBBLESTONE), 0));
            for (int i = 0; i < 500 && world.getBlock(3, 5, 5) != Blocks.COBBLESTONE; i++) {
                GameClient.connection.processReceivedPackets();
                Thread.sleep(10L);
            }
            assertSame(Blocks.COBBLESTONE, world.getBlock(3, 5, 5));

            // Then the client ticks in the world as its loop does, forty times (its frames need a window: WorldFrameTest).
            for (int i = 0; i < 40; i++) {
                tick.invoke(client);
            }
            assertSame(world, GameClient.world);
            assertEquals(8.5D, GameClient.player.posX, 1e-9D);
            assertEquals(5.0D, GameClient.player.boundingBox.minY, 1e-9D);
            assertEquals(8.5D, GameClient.player.posZ, 1e-9D);

            // Holding the forward key walks the player off its spot.
            KeyBinding forward = GameClient.gameSettings.forwardKey;
            forward.setPressed(true);
            for (int i = 0; i < 10; i++) {
                tick.invoke(client);
            }
            forward.setPressed(false);
            // Only the horizontal distance from the spawn is measured.
            double walked = Math.hypot(GameClient.player.posX - 8.5D, GameClient.player.posZ - 8.5D);
            // At a player's own speed (the server's properties), not the generic one, which is seven times it.
            assertTrue(walked > 0.5D && walked < 3.0D, "walked " + walked);
            assertEquals(5.0D, GameClient.player.boundingBox.minY, 1e-9D);
            // The server follows the walk.
            for (int i = 0; i < 500 && joined.z != GameClient.player.posZ; i++) {
                Thread.sleep(10L);
            }
            assertEquals(GameClient.player.posX, joined.x, 1e-9D);
            assertEquals(GameClient.player.posZ, joined.z, 1e-9D);
        } finally {
            // Disconnect comes first. The server is stopped only after the connection has gone, as
            // the wait below shows.
            client.disconnect();
            // The close reaches the net handler on the network thread; the statics go back after it.
            for (int i = 0; i < 500 && ChannelRegistry.INSTANCE.getConnection() != null; i++) {
                Thread.sleep(10L);
            }
            server.stop();
            GameClient.services = savedServices;
            GameClient.instance = savedInstance;
            GameClient.world = savedWorld;
            GameClient.player = savedPlayer;
            GameClient.viewEntity = savedView;
            GameClient.session = savedSession;
            GameClient.currentScreen = savedScreen;
            GameClient.gameSettings = savedOptions;
            GameClient.inputHandler = savedInput;
            GameClient.effectRenderer = savedParticles;
            GameClient.soundManager = savedSound;
            GameClient.modLoader = savedMods;
            GameClient.gameRenderer = savedRenderer;
            GameClient.playerController = savedController;
        }
    }
}
