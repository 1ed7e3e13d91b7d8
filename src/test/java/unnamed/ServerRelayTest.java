package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.GameServer;

class ServerRelayTest {
    private GameServer server;
    private NetworkManager artyom;
    private NetworkManager khan;
    private final BlockingQueue<Packet2> khanGot = new LinkedBlockingQueue<>();

    /** Logs a client in through the client's login; its play packets then go into the queue. */
    static NetworkManager logIn(int port, String name, BlockingQueue<Packet2> received) throws Exception {
        CompletableFuture<GameProfile> accepted = new CompletableFuture<>();
        NetworkManager connection = ClientLoginHandler.connect(InetAddress.getLoopbackAddress().getHostAddress(), port, 1,
                new GameProfile(null, name), ClientManagers.DEBUG.getHandler(), accepted::complete,
                reason -> accepted.completeExceptionally(new AssertionError("refused: " + reason)));
        accepted.get(10, TimeUnit.SECONDS);
        connection.setListener((GameListener) Proxy.newProxyInstance(GameListener.class.getClassLoader(), new Class<?>[] {GameListener.class},
                (proxy, method, args) -> {
                    if (args != null && args[0] instanceof Packet2) {
                        received.add((Packet2) args[0]);
                    }
                    return null;
                }));
        return connection;
    }

    /** Reads what reached the connection until a packet of the kind matches. */
    static <T extends Packet2> T await(NetworkManager connection, BlockingQueue<Packet2> received, Class<T> kind, Predicate<T> match)
            throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            connection.processReceivedPackets();
            for (Packet2 packet = received.poll(); packet != null; packet = received.poll()) {
                if (kind.isInstance(packet) && match.test(kind.cast(packet))) {
                    return kind.cast(packet);
                }
            }
            Thread.sleep(10L);
        }
        throw new AssertionError("no " + kind.getSimpleName() + " arrived");
    }

    @BeforeEach
    void twoPlayersJoin() throws Exception {
        DispenseBehaviors.bootstrap();
        this.server = new GameServer(0).start();
        this.artyom = logIn(this.server.getPort(), "Artyom", new LinkedBlockingQueue<>());
        this.khan = logIn(this.server.getPort(), "Khan", this.khanGot);
        // Khan sees Artyom, who was there first.
        await(this.khan, this.khanGot, SpawnPlayerPacket.class, spawn -> spawn.profile.getName().equals("Artyom"));
    }

    @AfterEach
    void leave() {
        ChannelRegistry.INSTANCE.setConnection(null);
        this.artyom.close(null);
        this.khan.close(null);
        this.server.stop();
    }

    @Test
    void aChatLineOfOnePlayerReachesTheOther() throws Exception {
        this.artyom.send(new ChatComponent("Hello from the station"));
        ServerChatPacket line = await(this.khan, this.khanGot, ServerChatPacket.class, chat -> true);
        assertEquals("<Artyom> Hello from the station", line.message);
    }

    @Test
    void aBlockOnePlayerPlacesOrBreaksChangesForTheOther() throws Exception {
        // Planks held against the top of the grass at 3 4 5 go on 3 5 5; a finished dig takes them away.
        this.artyom.send(new PlayerBlockPlacementPacket(3, 4, 5, 1, new ItemStack(Blocks.PLANKS, 64), 0.5F, 1.0F, 0.5F));
        BlockChangePacket placed = await(this.khan, this.khanGot, BlockChangePacket.class, change -> change.y == 5);
        assertEquals(3, placed.x);
        assertEquals(5, placed.z);
        assertEquals(Block2.getIdFromBlock(Blocks.PLANKS), placed.blockId);
        this.artyom.send(new PlayerDiggingPacket(2, 3, 5, 5, 1));
        assertEquals(0, await(this.khan, this.khanGot, BlockChangePacket.class, change -> change.y == 5).blockId);
    }
}
