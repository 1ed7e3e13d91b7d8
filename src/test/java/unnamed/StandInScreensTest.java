package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;
import server.GameServer;

/** The screens that the stand-in server's packets open and fill, asked for as a player asks. */
class StandInScreensTest {
    @TempDir
    File dir;
    GameServer server;
    NetworkManager artyom;
    NetworkManager khan;
    GuiBootstrap services;
    WindowlessClient client;
    PacketChannel hub;

    /** The client's mods and channels, a client without a window, the stand-in server and two players. */
    @BeforeEach
    void twoPlayersJoin() throws Exception {
        hub = ScreenPacketsTest.mainMod(dir);
        if (!hub.getRegistry().getPacketToId().containsKey(TradeRoomSyncPacket.class)) {
            new ModLoader().load(dir, List.of(new TradesMod()));
            hub.getRegistry().registerAll(); // its group, listed after the main mod's numbering
        }
        if (EntityFix.network == null) {
            new ModLoader().load(dir, List.of(new EntityFix()));
        }
        DebugMod debug = ClientManagers.DEBUG.getHandler();
        new ModLoader().load(dir, List.of(), List.of(debug)); // the side protocol's answers
        client = new WindowlessClient(EntityMovementTest.clientWorld(dir), "Artyom");
        client.ownChannel(hub.getProtocolName()).addListener(hub);
        client.ownChannel("igscorem");
        services = new GuiBootstrap();
        services.start();
        GameClient.network = new ClientChannel(services.getService());
        server = new GameServer(0).start();
        artyom = ServerRelayTest.logIn(server.getPort(), "Artyom", new LinkedBlockingQueue<>());
        khan = ServerRelayTest.logIn(server.getPort(), "Khan", new LinkedBlockingQueue<>());
        ChannelRegistry.INSTANCE.setConnection(artyom);
    }

    @AfterEach
    void leave() {
        ChannelRegistry.INSTANCE.setConnection(null);
        artyom.close(null);
        khan.close(null);
        server.stop();
        client.restore();
    }

    /** What reaches the player's connection is handed to the client until the condition holds. */
    static void await(NetworkManager connection, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            connection.processReceivedPackets();
            Thread.sleep(10L);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void theGameMenusShopsOpenAndTheCasesRouletteStackGoesIntoTheBag() throws Exception {
        GameMenuScreen menu = new GameMenuScreen();
        GameClient.getInstance().displayScreen(menu);
        menu.onButtonClicked(new Widget(4, 0, 0, "")); // the case shop
        await(artyom, () -> menu.getOverlay() instanceof ShopScreen);
        assertEquals(1, ((ShopScreen) menu.getOverlay()).cards.size());
        hub.send(new CardSelectPacket(0));
        await(artyom, () -> menu.getOverlay() instanceof WalletScreen);
        hub.send(new IntPacket(0)); // open the case
        await(artyom, () -> ((MultiPanelScreen) menu.getOverlay()).getOverlay() instanceof RouletteScreen);
        ItemGrid2 bag = MetrocraftMod.instance.getPlayerData().getBagMain();
        hub.send(new RefreshPacket());
        await(artyom, () -> bag.getWidth() > 0);
        int kit = bag.getItems().size();
        hub.send(new ExitPacket()); // take the stack
        await(artyom, () -> bag.getItems().size() == kit + 1 && menu.getOverlay() instanceof ShopScreen);

        menu.onButtonClicked(new Widget(1, 0, 0, "")); // the store
        await(artyom, () -> menu.getOverlay() instanceof StoreMenuScreen);
        assertFalse(PremiumShopScreen.premiumItems.isEmpty());
        SessionUpdatePacket purchase = new SessionUpdatePacket(0);
        hub.send((PacketSerializable) purchase);
        await(artyom, () -> purchase.getInfo().getText() != null);
        assertFalse(purchase.getInfo().isEnabled()); // no rubles reach a stand-in
    }

    @Test
    void friendsAndAGroupMadeBetweenTwoPlayersAndAFractionJoinedShowInThePda() throws Exception {
        GameClient.network.send(new FriendInvitePacket("Khan"));
        ChannelRegistry.INSTANCE.setConnection(khan);
        GameClient.network.send(new GroupInvitePacket("Artyom"));
        await(artyom, () -> NotificationQueue.notifications.stream().anyMatch(GroupInviteWidget.class::isInstance));
        ChannelRegistry.INSTANCE.setConnection(artyom);
        ((ClanManager) ClientManagers.GROUP.getHandler()).cancelPendingRequest(); // Y: accepts
        await(artyom, () -> ((ClanManager) ClientManagers.GROUP.getHandler()).getClanInfo() != null
                && ((ClanManager) ClientManagers.GROUP.getHandler()).getClanInfo().getMembers().size() == 2);
        ChannelRegistry.INSTANCE.setConnection(khan);
        GameClient.network.send(new FriendAcceptPacket("Artyom"));
        FriendListManager friends = ClientManagers.FRIEND.getHandler();
        await(khan, () -> friends.hasFriendEntry("Artyom"));

        ChannelRegistry.INSTANCE.setConnection(artyom);
        GameClient.network.send(new ClanJoinPacket(Faction.POLIS));
        ClanRegionData fraction = ClientManagers.FRACTION.getHandler();
        await(artyom, () -> fraction.getConfig() != null && fraction.getConfig().getType() == Faction.POLIS);

        // The quest page asks for the log as it opens; the stand-in's is empty.
        SocialPdaScreen pda = new SocialPdaScreen(PdaSection.QUESTS);
        QuestLogPage page = new QuestLogPage(pda, ScreenScale.aspectRatio16x9);
        page.questData = null;
        pda.activeTab = page;
        GameClient.currentScreen = pda;
        await(artyom, () -> page.questData != null);
    }

    @Test
    void aLeftPlayersBodyOpensWithItsBagAndTwoPlayersOfferingATradeGetItsRoom() throws Exception {
        ChannelRegistry.INSTANCE.setConnection(khan);
        hub.send(new TradeInviteResultPacket("Artyom"));
        ChannelRegistry.INSTANCE.setConnection(artyom);
        hub.send(new TradeInviteResultPacket("Khan"));
        await(artyom, () -> GameClient.currentScreen instanceof TradeScreen);
        TradeSlot<String> room = TradesMod.INSTANCE.getTradeManager().getResult();
        assertEquals(Set.of("Artyom", "Khan"), Set.of(room.getFirst(), room.getSecond()));
        GameClient.currentScreen = null;

        khan.close(null);
        await(artyom, () -> GameClient.world.loadedEntityList.stream().anyMatch(MatrixInventoryEntity.class::isInstance));
        MatrixInventoryEntity body = (MatrixInventoryEntity) GameClient.world.loadedEntityList.stream()
                .filter(MatrixInventoryEntity.class::isInstance).findFirst().orElseThrow();
        boolean[] opened = new boolean[1];
        GameClient.network.send(new ContainerInteractPacket(body, true).onResponse(data -> opened[0] = data.getBoolean("isSuccessful")));
        await(artyom, () -> opened[0]);
        hub.send(new RefreshPacket()); // as the corpse screen asks for its grids
        ItemGrid2 container = MetrocraftMod.instance.getPlayerData().getBagThird();
        await(artyom, () -> !container.getItems().isEmpty()); // Khan's bag: the start kit
    }

    @Test
    void aPerkLearnedOnTheSkillTreeShowsLearnedAndItsExperienceIsTaken() throws Exception {
        SkillTreeController perks = ClientManagers.PERKS.getHandler();
        perks.openSkillTree(GameClient.getInstance());
        await(artyom, () -> GameClient.currentScreen instanceof PerksScreen);
        perks.setTreeName(perks.getSkillTree().getBranches().get(0).getBranchId());
        perks.openPerkTree(GameClient.getInstance());
        await(artyom, () -> GameClient.currentScreen instanceof OutpostMapScreen);
        int experience = perks.getSkillTree().getExperience();
        PerkData first = perks.getNodesFor(perks.getTreeName()).get(0);
        PerkData last = perks.getNodesFor(perks.getTreeName()).get(2);
        assertTrue(first.isAvailable() && !last.isAvailable());
        perks.learnSkill(first);
        await(artyom, () -> perks.getNodesFor(perks.getTreeName()).get(0).isLearned());
        assertEquals(experience - first.getNeedXP(), perks.getSkillTree().getExperience());
        assertTrue(perks.getNodesFor(perks.getTreeName()).get(1).isAvailable());
        assertFalse(perks.getNodesFor(perks.getTreeName()).get(2).isOwned());
    }
}
