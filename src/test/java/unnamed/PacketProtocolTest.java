/*
 * Checks the packet layer: request ids and answers over a real connection to a local GameServer,
 * id numbering in PacketRegistry, the Netty frame decoder's checks, item-state and server-status
 * serialization, and entity spawn packets. Tests that create a hub call release() so it doesn't
 * stay on the shared channel or event bus. Tests that change global state, such as the debug flag,
 * the registered items or GameClient.world, restore it in finally blocks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;

import com.mojang.authlib.GameProfile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

import server.GameServer;

class PacketProtocolTest {
    /**
     * The debug handler is shared with the client; the decoder test turns its debug names on and
     * off around a single write.
     */
    private static final DebugMod CODEC = ClientManagers.DEBUG.getHandler();
    /** Set by NotAnEntity's static initializer. */
    static boolean notAnEntitySetUp;

    /** A class on the client's class path that is no entity. */
    static class NotAnEntity {
        static {
            // Runs only if the class is initialized, so the spawn test can tell whether loading
            // the name set the class up.
            notAnEntitySetUp = true;
        }
    }

    /** An entity class of this test. */
    static class SpawnProbe extends Entity {
        /**
         * A World constructor lets the spawn packet's handler build this entity from its class
         * name.
         */
        public SpawnProbe(World world) {
            super(world);
        }
    }

    /** A hub made here is taken off the channel again when its test ends. */
    private static void release(PacketChannel hub) {
        // A hub is registered on both its channel and the event bus, so both registrations are
        // removed.
        hub.getChannel().unregister(hub);
        EventBus2.bus.unregister(hub);
    }

    @Test
    void requestsCrossTheConnectionAndEachAnswerFindsItsCaller() throws Exception {
        // Every hub on the channel reads the same payload, so the client's own hub is used when a
        // client was started in this JVM.
        boolean started = MetrocraftMod.instance != null && MetrocraftMod.instance.getNetworkHub() != null;
        PacketRegistry registry = started ? MetrocraftMod.instance.getNetworkHub().getRegistry() : new PacketRegistry();
        // The "test" group adds IntResponsePacket; registerAll assigns the ids that both client
        // and server use.
        registry.register("test", new IntResponsePacket());
        registry.registerAll();
        PacketChannel hub = started ? MetrocraftMod.instance.getNetworkHub() : new PacketChannel(registry);
        // The server answers each request with ten times its request id; its world needs the blocks.
        DispenseBehaviors.bootstrap();
        // Port 0 lets the server take a free port, which logIn reads back through getPort().
        GameServer server = new GameServer(0).start();
        server.getChannels().useHubRegistry(registry);
        // Worked: the first request gets id 1 and its answer is 10, the second gets id 2 and its
        // answer is 20, as the asserts check.
        server.getChannels().onHub(IntResponsePacket.class, request -> request.reply(out -> out.writeInt(request.requestId * 10)));
        // A fresh queue takes the packets this connection receives; the test only needs its
        // answers routed to the hub.
        NetworkManager connection = ServerRelayTest.logIn(server.getPort(), "Artyom", new LinkedBlockingQueue<>());
        try {
            CompletableFuture<Integer> first = hub.requestAsync(new IntResponsePacket());
            CompletableFuture<Integer> second = hub.requestAsync(new IntResponsePacket());
            // The answers reach the futures only when the connection's received packets are
            // processed, so the loop pumps them until both are done.
            while (!first.isDone() || !second.isDone()) {
                connection.processReceivedPackets();
                Thread.sleep(5);
            }
            assertEquals(10, first.get());
            assertEquals(20, second.get());

            // An unregistered request fails before it takes an id (a subclass has no id of its own).
            assertThrows(RuntimeException.class, () -> hub.requestAsync(new IntResponsePacket() {}));
            // Answered ids are free again, so the next request reuses the first one.
            CompletableFuture<Integer> third = hub.requestAsync(new IntResponsePacket());
            while (!third.isDone()) {
                connection.processReceivedPackets();
                Thread.sleep(5);
            }
            assertEquals(10, third.get());
        } finally {
            // Only a hub that this test created is released; the client's own hub stays registered
            // for other tests.
            if (!started) {
                release(hub);
            }
            // The current connection is cleared before the connection is closed and the server
            // stops.
            ChannelRegistry.INSTANCE.setConnection(null);
            connection.close(null);
            server.stop();
        }
    }

    @Test
    void idsFollowGroupNamesAndSurviveRepeatedRegistration() {
        PacketRegistry registry = new PacketRegistry();
        registry.register("zone", new PacketInt());
        registry.register("bank", new IntResponsePacket(), new PingPacket());
        registry.registerAll();
        registry.registerAll();
        // Ids follow the sorted group names, "bank" before "zone", and within a group the order of
        // registration, so IntResponse 0, Ping 1, PacketInt 2; calling registerAll a second time
        // changes none of them.
        assertEquals(0, registry.getPacketToId().get(IntResponsePacket.class));
        assertEquals(1, registry.getPacketToId().get(PingPacket.class));
        assertEquals(2, registry.getPacketToId().get(PacketInt.class));

        // "aaa" sorts before both existing groups, yet its packet gets 3: ids already assigned
        // stay put and the new one follows them.
        registry.register("aaa", new EmptyPacket());
        registry.registerAll();
        assertEquals(3, registry.getPacketToId().get(EmptyPacket.class));
        assertTrue(registry.getIdToPacket().get(3) instanceof EmptyPacket);

        PacketChannel hub = new PacketChannel(registry);
        // UseItemAction was never registered here, so sending it throws instead of going out
        // without an id.
        assertThrows(RuntimeException.class, () -> hub.sendPacket(new UseItemAction()));
        release(hub);
    }

    @Test
    void decoderRejectsUnknownIdsAndLeftoverBytesButSkipsDebugNames() {
        // Encoder and decoder sit in one embedded channel: writeOutbound goes through the encoder
        // and writeInbound goes through the decoder.
        EmbeddedChannel channel = new EmbeddedChannel(new PacketDecoder(CODEC, new PacketStatistics()), new PacketEncoder(CODEC, new PacketStatistics()));
        // The two attributes select the PLAY state's packet sets for each direction.
        channel.attr(ConnectionKeys.SENDABLE).set(ChunkPos2.PLAY.getServerbound());
        channel.attr(ConnectionKeys.RECEIVABLE).set(ChunkPos2.PLAY.getClientbound());

        // With debug on, the encoded frame also carries the channel name; it is turned off in
        // finally so later frames don't carry names.
        CODEC.setDebugEnabled(true);
        try {
            channel.writeOutbound(new ChannelPacket(Unpooled.buffer().writeInt(7), "xlvscore"));
        } finally {
            CODEC.setDebugEnabled(false);
        }
        ByteBuf frame = channel.readOutbound();
        // A copy is decoded, so the original frame can be reused below with an extra byte.
        channel.writeInbound(frame.copy());
        ChannelPacket read = channel.readInbound();
        assertEquals("xlvscore", read.getChannelName());
        assertEquals(7, read.payload().readInt());

        // A hand-built frame whose int 99 matches no registered id; the decoder throws rather than
        // skipping it.
        ByteBuf unknown = Unpooled.buffer().writeBoolean(true).writeBoolean(false).writeInt(99).writeBoolean(false);
        assertThrows(DecoderException.class, () -> channel.writeInbound(unknown));
        // A valid frame followed by one extra byte is refused because bytes are left over after
        // the packet is read.
        ByteBuf longer = frame.copy().writeByte(1);
        assertThrows(DecoderException.class, () -> channel.writeInbound(longer));
    }

    @Test
    void anItemStateWrittenByWriteStateIsReadBackIntoTheRegisteredItem() throws IOException {
        ArmorItem sent = new ArmorItem("state_vest", Rarity2.RARE);
        sent.setSize(3, 2); // 3 high, 2 wide
        sent.setWeight(2.5F);
        sent.setDescription("A plated vest");
        sent.setIconPath("vest.png");
        ByteBuf buffer = Unpooled.buffer();
        // The state is written under the item's name "state_vest", which readState uses to find
        // the registered item.
        ModelSerializer.writeState(sent, new ByteBufOutputStream(buffer));

        ArmorItem registered = new ArmorItem("state_vest", Rarity2.COMMON);
        // readState writes into the registered item with that name; it is removed in finally so
        // the shared list is left as it was.
        ItemRegistry2.registeredItems.add(registered);
        try {
            ModelSerializer.readState(new PacketBuffer(buffer));
        } finally {
            ItemRegistry2.registeredItems.remove(registered);
        }
        assertEquals(3, registered.getHeight());
        assertEquals(2, registered.getWidth());
        assertEquals(2.5F, registered.getWeight());
        assertEquals("A plated vest", registered.getDescription());
        assertEquals("vest.png", registered.getIconPath());
        // Nothing is left in the buffer: readState consumed exactly what writeState wrote.
        assertEquals(0, buffer.readableBytes());
    }

    @Test
    void aStatusWithSamplePlayersIsReadBackWithTheirIds() throws IOException {
        ServerStatus status = new ServerStatus();
        status.setPlayers(new ServerStatus.ServerPlayers(20, 1));
        UUID id = UUID.fromString("00000000-0000-0000-0000-000000000007");
        status.getPlayers().setSample(new GameProfile[] {new GameProfile(id, "Artyom")});
        PacketBuffer2 buffer = new PacketBuffer2(Unpooled.buffer());
        // The same buffer is written and then read, so the JSON carries the sample profile's id
        // and name across.
        new JsonPayloadPacket(status).write(buffer);

        JsonPayloadPacket read = new JsonPayloadPacket();
        read.read(buffer);
        GameProfile player = read.getConfig().getPlayers().getSample()[0];
        assertEquals(id, player.getId());
        assertEquals("Artyom", player.getName());
    }

    @Test
    void aSpawnPacketCreatesItsEntityButNeverSetsUpAClassThatIsNoEntity(@TempDir File dir) {
        // The client's world is saved and restored in finally, because the spawn handler adds
        // entities to GameClient.world.
        World saved = GameClient.world;
        World world = EntityMovementTest.clientWorld(dir);
        GameClient.world = world;
        // The client's channel reads the spawn packets as EntityFix registers them.
        Channel channel = new Channel("spawn_test");
        // The message is registered under discriminator 1, which is why each payload starts with
        // the byte 1 before the packet's own bytes.
        channel.registerMessage(EntitySpawnPacketHandler.class, EntitySpawnPacket.class, 1, cpw.mods.fml.relauncher.Side.CLIENT);
        EntitySpawnPacket packet = new EntitySpawnPacket();
        packet.modId = "spawntest";
        packet.entityId = 90001;
        packet.x = 8.5;
        packet.y = 70.0;
        packet.z = 8.5;
        try {
            // The non-entity class goes first with the same entity id, so a wrongly created entity
            // would still be found at 90001 after the second spawn.
            for (Class<?> type : new Class<?>[] {NotAnEntity.class, SpawnProbe.class}) {
                packet.entityClassName = type.getName();
                ByteBuf payload = Unpooled.buffer().writeByte(1);
                packet.toBytes(payload);
                channel.receive(new ChannelPacket(payload, "spawn_test"));
                if (type == NotAnEntity.class) {
                    assertNull(world.getEntityByID(90001));
                    // The flag stays false: the handler rejects the class without running its
                    // static initializer.
                    assertFalse(notAnEntitySetUp);
                }
            }
            // The second spawn creates the test's entity at id 90001 with the x the packet
            // carried.
            assertInstanceOf(SpawnProbe.class, world.getEntityByID(90001));
            assertEquals(8.5, world.getEntityByID(90001).posX);
        } finally {
            GameClient.world = saved;
        }
    }
}
