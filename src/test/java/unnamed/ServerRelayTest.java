package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.GameServer;

class ServerRelayTest {
    private GameServer server;
    private NetworkManager artyom;
    private NetworkManager khan;
    private final BlockingQueue<Packet2> khanGot = new LinkedBlockingQueue<>();
    private int artyomsId;

    /** Logs a client in through the client's login; its play packets then go into the queue. */
    static NetworkManager logIn(int port, String name, BlockingQueue<Packet2> received) throws Exception {
        CompletableFuture<GameProfile> accepted = new CompletableFuture<>();
        // Logs in on loopback with a profile that has only a name and no id.
        NetworkManager connection = ClientLoginHandler.connect(InetAddress.getLoopbackAddress().getHostAddress(), port, 1,
                new GameProfile(null, name), ClientManagers.DEBUG.getHandler(), accepted::complete,
                reason -> accepted.completeExceptionally(new AssertionError("refused: " + reason)));
        // A refusal completes the future with an error, so get() throws with the reason; otherwise
        // it waits up to 10 seconds.
        accepted.get(10, TimeUnit.SECONDS);
        // Any listener call whose first argument is a packet queues it, and every call returns
        // null.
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
        // 500 rounds of 10 ms each give about 5 seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            // This hands the received packets to the listener, which fills the queue.
            connection.processReceivedPackets();
            // Packets that do not match are dropped from the queue, so a later await cannot see
            // them.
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
        // Khan joins second, so Artyom's spawn is already among what Khan receives.
        this.khan = logIn(this.server.getPort(), "Khan", this.khanGot);
        // Khan sees Artyom, who was there first.
        this.artyomsId = await(this.khan, this.khanGot, SpawnPlayerPacket.class, spawn -> spawn.profile.getName().equals("Artyom")).entityId;
    }

    @AfterEach
    void leave() {
        // The registry's connection is cleared before the connections close.
        ChannelRegistry.INSTANCE.setConnection(null);
        this.artyom.close(null);
        this.khan.close(null);
        this.server.stop();
    }

    @Test
    void aChatLineOfOnePlayerReachesTheOther(@TempDir File dir) throws Exception {
        // The chat screen says a line on its tab through the main hub (the chat mod's message).
        PacketChannel hub = ScreenPacketsTest.mainMod(dir);
        if (ChatMod.instance == null) {
            new ModLoader().load(dir, List.of(new ChatMod()));
        }
        // The chat mod's message on this hub (a main mod loaded after the chat mod lacks it),
        // numbered as the main mod's post-init numbers it.
        if (!hub.getRegistry().getPacketToId().containsKey(ChannelSwitchMessage.class)) {
            // This only registers the message; the numbering is done by the registerAll below.
            hub.getRegistry().register(ChatMod.MOD_ID, new ChannelSwitchMessage());
        }
        hub.getRegistry().registerAll();
        // What reaches the hub's channel on Khan's side goes to this hub (earlier tests' main mods
        // left their hubs on the channel too, each reading the same payload).
        BlockingQueue<ByteBuf> arrived = new LinkedBlockingQueue<>();
        Object listener = new Object() {
            @EventHandler
            public void onPacket(NetworkEvents.Packet event) {
                // The copy runs from index 0, so the hub id stays readable at getInt(0) after the
                // event is over.
                arrived.add(event.data.payload().copy(0, event.data.payload().writerIndex()));
            }
        };
        Channel channel = ChannelRegistry.INSTANCE.getChannel(hub.getProtocolName());
        channel.register(listener);
        // What the hub sends goes out through Artyom's connection.
        ChannelRegistry.INSTANCE.setConnection(this.artyom);
        // Khan's join messages on the hub (the bag, the zones) may still come before the chat's.
        int chatId = hub.getRegistry().getPacketToId().get(ChannelSwitchMessage.class);
        try {
            hub.send(new ChannelSwitchMessage("Hello from the station", ChatScope.GLOBAL.ordinal()));
            // Up to 500 rounds of 10 ms, stopping at the first payload that carries the chat id.
            for (int i = 0; i < 500 && arrived.stream().noneMatch(payload -> payload.getInt(0) == chatId); i++) {
                this.khan.processReceivedPackets();
                Thread.sleep(10L);
            }
        } finally {
            // The listener is removed even on failure, so it does not stay on the shared channel.
            channel.unregister(listener);
        }
        ScrollerBase tab = ChatMod.instance.getChatState().getScroller(ChatScope.GLOBAL);
        tab.lines.clear();
        // The payload Khan received is handed to this hub, which adds it to the global tab.
        hub.writeExtra(new PacketBuffer(arrived.stream().filter(payload -> payload.getInt(0) == chatId).findFirst().orElseThrow()));
        assertEquals("Artyom: Hello from the station", tab.lines.get(0).getUnformattedText());
        // A line of the game's own chat packet (the creative chat screen's, a command's).
        this.artyom.send(new ChatComponent("Hello again"));
        ServerChatPacket line = await(this.khan, this.khanGot, ServerChatPacket.class, chat -> true);
        assertEquals("<Artyom> Hello again", line.message);
    }

    @Test
    void aBlockOnePlayerPlacesOrBreaksChangesForTheOther() throws Exception {
        // Planks held against the top of the grass at 3 4 5 go on 3 5 5; a finished dig takes them away.
        this.artyom.send(new PlayerBlockPlacementPacket(3, 4, 5, 1, new ItemStack(Blocks.PLANKS, 64), 0.5F, 1.0F, 0.5F));
        BlockChangePacket placed = await(this.khan, this.khanGot, BlockChangePacket.class, change -> change.y == 5);
        assertEquals(3, placed.x);
        assertEquals(5, placed.z);
        assertEquals(Block2.getIdFromBlock(Blocks.PLANKS), placed.blockId);
        // Status 2 ends the dig at 3 5 5 on face 1.
        this.artyom.send(new PlayerDiggingPacket(2, 3, 5, 5, 1));
        // Block id 0 means the planks are gone.
        assertEquals(0, await(this.khan, this.khanGot, BlockChangePacket.class, change -> change.y == 5).blockId);
    }

    @Test
    void theSwingCrouchAndHeldItemOfOnePlayerReachTheOther() throws Exception {
        // As PlayerEntity sends them: the swing, the crouch, the hot bar key 4 (the kit's lever).
        AnimationPacket swing = new AnimationPacket();
        swing.entityId = this.artyomsId;
        // Sent as animation 1, the swing reaches the other player as animation 0.
        swing.animation = 1;
        this.artyom.send(swing);
        assertEquals(0, await(this.khan, this.khanGot, EntityAnimationPacket.class, seen -> seen.entityId == this.artyomsId).animation);
        EntityActionPacket crouch = new EntityActionPacket();
        crouch.entityId = this.artyomsId;
        crouch.action = 1;
        this.artyom.send(crouch);
        EntityMetadataPacket flags = await(this.khan, this.khanGot, EntityMetadataPacket.class, seen -> seen.entityId == this.artyomsId);
        // The crouch sets bit 1 of flag byte "0", which is the value 2.
        assertEquals(1 << 1, flags.metadata.getByte("0")); // Entity's crouching flag
        ClientHeldItemChangePacket held = new ClientHeldItemChangePacket();
        // Slot 3, counted from zero, is hot bar key 4.
        held.slot = 3;
        this.artyom.send(held);
        EntityEquipmentPacket lever = await(this.khan, this.khanGot, EntityEquipmentPacket.class, seen -> seen.entityId == this.artyomsId);
        // Equipment slot 0 is the held item.
        assertEquals(0, lever.slot);
        assertSame(Item.registry.getByName("lever"), lever.stack.getItem());
    }
}
