package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;
import server.GameServer;
import server.ModChannels;

class ScreenPacketsTest {
    /**
     * The client's options and sounds, then the main mod, whose hub the screens send on; no world
     * has ticked yet.
     */
    static PacketChannel mainMod(File dir) {
        // The bootstrap runs before the mods, and the main mod is loaded only once per run.
        DispenseBehaviors.bootstrap(); // the game's blocks, which the main mod's blocks are made from
        if (GameClient.gameSettings == null) {
            GameClient.gameSettings = new GameOptions(new GameClient(), dir);
        }
        if (GameClient.soundManager == null) {
            GameClient.soundManager = new SoundManager();
        }
        if (MetrocraftMod.instance == null || MetrocraftMod.instance.getNetworkHub() == null) {
            new ModLoader().load(dir, List.of(new MetrocraftMod()));
        }
        return MetrocraftMod.instance.getNetworkHub();
    }

    /** A hub message of the type as it arrives from the server: its id, then the body. */
    static void arrive(PacketChannel hub, PacketDataWriter type, RegionZonesTest.Body body) throws Exception {
        ByteBufOutputStream out = new ByteBufOutputStream(Unpooled.buffer());
        // The id comes from the hub itself, in the same numbering it reads back.
        out.writeInt(hub.getPacketId(type));
        body.write(out);
        hub.writeExtra(new PacketBuffer(out.buffer()));
    }

    @TempDir
    File dir;
    WindowlessClient client;
    /** What the client sent while a test ran. */
    final List<ChannelPacket> sent = new ArrayList<>();

    /** A client without a window: the screens open, their art is missing, what they send is kept. */
    @BeforeEach
    void client() {
        client = new WindowlessClient(new FlatWorld(), "tester");
        // Sent packets are only collected, and every one is cast to a ChannelPacket.
        ChannelRegistry.INSTANCE.setConnection(new NetworkManager() {
            @Override
            public void send(Packet2 packet) {
                sent.add((ChannelPacket) packet);
            }
        });
    }

    @AfterEach
    void restore() {
        client.restore();
    }

    @Test
    void hubPacketsBeforeTheFirstWorldTickOpenTheirScreenAndFillTheContainerGrid() throws Exception {
        PacketChannel hub = mainMod(dir);
        // The bag, then the open container's grid: 2 by 1 with one stack.
        ItemStack stack = new ItemStack(MetroItems.pnvGreen, 3);
        arrive(hub, new ReadBothPacket(), out -> {
            ItemGridPacket.write(null, out);
            // Width 2, height 1, one stack, at column 1 and row 0, which getItemAt(1, 0) reads
            // back.
            out.writeInt(2);
            out.writeInt(1);
            out.writeInt(1);
            out.writeInt(1);
            out.writeInt(0);
            ItemIO.writeStack(out.buffer(), stack);
        });
        ItemGrid2 container = MetrocraftMod.instance.getPlayerData().getBagThird();
        assertEquals(2, container.getWidth());
        assertEquals(3, container.getItemAt(1, 0).stackSize);

        arrive(hub, new OpenScreenPacket(), out -> {});
        assertTrue(GameClient.currentScreen instanceof StorageScreen);
        // The storage screen asks for its grids as it opens.
        assertEquals(hub.getPacketId(new RefreshPacket()), sent.get(0).payload().readInt());

        arrive(hub, new OpenMenuPacketHandler(), out -> {});
        assertTrue(GameClient.currentScreen instanceof SendMessageScreen);
    }

    @Test
    void tradeRoomTheServerSyncsOpensTheTradeScreen() throws Exception {
        PacketChannel hub = mainMod(dir);
        // The trades mod is loaded only if an earlier test has not already put its packets on this
        // hub.
        if (!hub.getRegistry().getPacketToId().containsKey(TradeRoomSyncPacket.class)) {
            new ModLoader().load(dir, List.of(new TradesMod()));
            hub.getRegistry().registerAll(); // its group, listed after the main mod's numbering
        }
        arrive(hub, new TradeRoomSyncPacket(), out -> {
            // The own name comes first, then the partner, which getResult().getSecond() returns.
            out.writeUTF("tester");
            out.writeUTF("Bob");
            out.writeBoolean(false);
            out.writeBoolean(false);
            for (int i = 0; i < 5; i++) { // the two levels, the countdown, no inputs, no outputs
                out.writeInt(0);
            }
        });
        assertTrue(GameClient.currentScreen instanceof TradeScreen);
        assertEquals("Bob", TradesMod.INSTANCE.getTradeManager().getResult().getSecond());
    }

    @Test
    void questLogTheServerAnswersFillsThePdasQuestPage() {
        mainMod(dir);
        client.ownChannel("igscorem");
        GuiBootstrap services = new GuiBootstrap();
        services.start();
        GameClient.network = new ClientChannel(services.getService());
        DebugMod debug = ClientManagers.DEBUG.getHandler();
        new ModLoader().load(dir, List.of(), List.of(debug)); // the managers' events, as at the start
        SocialPdaScreen pda = new SocialPdaScreen(PdaSection.QUESTS);
        QuestLogPage page = new QuestLogPage(pda, ScreenScale.aspectRatio16x9);
        pda.activeTab = page;
        GameClient.currentScreen = pda;

        DataComponent quest = new DataComponent();
        quest.setString("Title", "Rats");
        NBTTagList quests = new NBTTagList();
        quests.appendTag(quest);
        DataComponent category = new DataComponent();
        category.setString("Category", "Main");
        category.setTag("Quests", quests);
        NBTTagList categories = new NBTTagList();
        categories.appendTag(category);
        DataComponent log = new DataComponent();
        log.setTag("Categories", categories);
        // The body holds the message type's ordinal, then the flag, then the data.
        ByteBuf payload = Unpooled.buffer().writeInt(IncomingType.QuestLog.ordinal()).writeBoolean(false);
        PacketIO.writeData(payload, log);
        // Accepting with null handles the payload directly, without a connection.
        new ChannelPacket(payload, "igscorep").accept(null);

        assertEquals("Rats", page.slots.get(0).questTitle);
    }

    @Test
    void anOutpostsCasinoRewardRollsItsItemsInTheRewardList() {
        mainMod(dir);
        client.ownChannel("igscorem");
        new GuiBootstrap().start();
        // One item and its name, its name's price, no groups.
        ByteBuf payload = Unpooled.buffer().writeInt(PacketType.OUTPOST_SEND_CASINO_REWARD.ordinal()).writeByte(1);
        ItemIO.writeItem(payload, new ItemStack(MetroItems.pnvGreen));
        PacketIO.writeString(payload, "goggles");
        payload.writeByte(1);
        PacketIO.writeString(payload, "goggles");
        // The price is 0.5, and the byte 0 means no groups.
        payload.writeFloat(0.5F).writeByte(0);
        new ChannelPacket(payload, "igscorem").accept(null);
        assertTrue(GameClient.currentScreen instanceof RewardListScreen);
    }

    @Test
    void chestTakeAllButtonAsksTheServerForTheChestsItems() throws Exception {
        PacketChannel hub = mainMod(dir);

        // The server keeps the first request it is sent.
        CompletableFuture<ModChannels.HubRequest> received = new CompletableFuture<>();
        // Port 0 takes a free port, which getPort() reports.
        GameServer server = new GameServer(0).start();
        server.getChannels().onHub(TakeAllPacket.class, received::complete);
        NetworkManager connection = ServerRelayTest.logIn(server.getPort(), "Artyom", new LinkedBlockingQueue<>());
        try {
            new ChestScreen(0, 64, 0, 0, false).handleAction(new Widget(0, 0, 0, "")); // the take-all button
            ModChannels.HubRequest request = received.get(5, TimeUnit.SECONDS);
            assertEquals(hub.getPacketId(new TakeAllPacket()), request.packetId);
            // The request body begins with the chest type's ordinal.
            assertEquals(ChestType.CHEST.ordinal(), request.body.readInt());
            // The server's empty answer frees the request id for the next request.
            hub.handleResponse(new PacketBuffer(Unpooled.buffer().writeInt(request.requestId)));
        } finally {
            // The registry drops the connection before it is closed and before the server stops.
            ChannelRegistry.INSTANCE.setConnection(null);
            connection.close(null);
            server.stop();
        }
    }
}
