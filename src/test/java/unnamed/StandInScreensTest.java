/*
 * Runs the client's screens and managers against a local GameServer with two logged-in players,
 * `artyom` and `khan`, whose packets both feed one windowless client. Setup loads the mods at most
 * once per JVM, starts the client's services and the server, logs both players in and makes
 * `artyom` current; leave undoes it in reverse order. ChannelRegistry.INSTANCE.setConnection picks
 * which player a request is sent for, and await hands one connection's received packets to the
 * client until a condition holds. So tests switch connection before sending and await on the
 * connection that should receive the answer. The static await, person and use helpers are shared
 * with other tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjglx.input.Keyboard;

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
    /**
     * Collects what `artyom`'s connection receives, for tests that wait for a given packet with
     * ServerRelayTest.await.
     */
    final LinkedBlockingQueue<Packet2> artyomGot = new LinkedBlockingQueue<>();

    /** The client's mods and channels, a client without a window, the stand-in server and two players. */
    @BeforeEach
    void twoPlayersJoin() throws Exception {
        // mainMod sets up the main mod in the temporary folder and returns its hub, through which
        // the tests send their requests.
        hub = ScreenPacketsTest.mainMod(dir);
        // The trade mod is loaded only while its sync packet has no id, so a second test in the
        // same JVM doesn't load it again.
        if (!hub.getRegistry().getPacketToId().containsKey(TradeRoomSyncPacket.class)) {
            new ModLoader().load(dir, List.of(new TradesMod()));
            hub.getRegistry().registerAll(); // its group, listed after the main mod's numbering
        }
        // EntityFix's network is set once the mod is loaded, so null means it still needs loading.
        if (EntityFix.network == null) {
            new ModLoader().load(dir, List.of(new EntityFix()));
        }
        DebugMod debug = ClientManagers.DEBUG.getHandler();
        new ModLoader().load(dir, List.of(), List.of(debug)); // the side protocol's answers
        client = new WindowlessClient(EntityMovementTest.clientWorld(dir), "Artyom");
        // The hub listens on the client's channel for its protocol name, so answers from the
        // server reach its callbacks.
        client.ownChannel(hub.getProtocolName()).addListener(hub);
        client.ownChannel("igscorem");
        services = new GuiBootstrap();
        services.start();
        // GameClient.network is built on the started services; the tests send many of their
        // requests through it.
        GameClient.network = new ClientChannel(services.getService());
        server = new GameServer(0).start();
        artyom = ServerRelayTest.logIn(server.getPort(), "Artyom", artyomGot);
        khan = ServerRelayTest.logIn(server.getPort(), "Khan", new LinkedBlockingQueue<>());
        // `artyom` is the current connection by default, so requests go out as that player unless
        // a test switches.
        ChannelRegistry.INSTANCE.setConnection(artyom);
        NotificationQueue.notifications.clear(); // popups that an earlier test left would pass the awaits for new ones
    }

    @AfterEach
    void leave() {
        // Cleared before the connections close so no request goes to a closed one; the client is
        // restored last.
        ChannelRegistry.INSTANCE.setConnection(null);
        artyom.close(null);
        khan.close(null);
        server.stop();
        client.restore();
    }

    /** Khan invites Artyom to a group; Artyom's connection is current once the invite popup shows. */
    void khanInvitesArtyom() throws InterruptedException {
        // The invite goes out as `khan`; the popup is awaited on `artyom`'s connection, which
        // receives it, and then `artyom` is current again.
        ChannelRegistry.INSTANCE.setConnection(khan);
        GameClient.network.send(new GroupInvitePacket("Artyom"));
        await(artyom, () -> NotificationQueue.notifications.stream().anyMatch(GroupInviteWidget.class::isInstance));
        ChannelRegistry.INSTANCE.setConnection(artyom);
    }

    /** What reaches the player's connection is handed to the client until the condition holds. */
    static void await(NetworkManager connection, BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the final assert fails the test.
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
        // Selecting card 0 leads to the wallet screen, and the next message opens the case, whose
        // overlay shows the roulette.
        hub.send(new CardSelectPacket(0));
        await(artyom, () -> menu.getOverlay() instanceof WalletScreen);
        hub.send(new IntPacket(0)); // open the case
        await(artyom, () -> ((MultiPanelScreen) menu.getOverlay()).getOverlay() instanceof RouletteScreen);
        ItemGrid2 bag = MetrocraftMod.instance.getPlayerData().getBagMain();
        // The bag arrives only when asked for; a width above 0 means its grid has been received.
        hub.send(new RefreshPacket());
        await(artyom, () -> bag.getWidth() > 0);
        // The sum of stack sizes is used because the taken stack can merge into an existing stack,
        // leaving the number of entries unchanged.
        IntSupplier items = () -> bag.getItems().values().stream().mapToInt(stack -> stack.stackSize).sum();
        int kit = items.getAsInt();
        hub.send(new ExitPacket()); // take the stack (a kit's stack of one merges into its like)
        // The sum rising and the shop overlay returning together show that the roulette's stack
        // went into the bag.
        await(artyom, () -> items.getAsInt() > kit && menu.getOverlay() instanceof ShopScreen);

        menu.onButtonClicked(new Widget(1, 0, 0, "")); // the store
        await(artyom, () -> menu.getOverlay() instanceof StoreMenuScreen);
        assertFalse(PremiumShopScreen.premiumItems.isEmpty());
        // The same packet object is filled by its answer, so its info is polled until the text
        // arrives.
        SessionUpdatePacket purchase = new SessionUpdatePacket(0);
        hub.send((PacketSerializable) purchase);
        await(artyom, () -> purchase.getInfo().getText() != null);
        assertFalse(purchase.getInfo().isEnabled()); // no rubles reach a stand-in
    }

    @Test
    void friendsAndAGroupMadeBetweenTwoPlayersAndAFractionJoinedShowInThePda() throws Exception {
        // The friend invite goes from `artyom`; `khan` accepts it further down after the group has
        // formed.
        GameClient.network.send(new FriendInvitePacket("Khan"));
        khanInvitesArtyom();
        ((ClanManager) ClientManagers.GROUP.getHandler()).cancelPendingRequest(); // Y: accepts
        // The group exists with both members once the accepted invite's update arrives.
        await(artyom, () -> ((ClanManager) ClientManagers.GROUP.getHandler()).getClanInfo() != null
                && ((ClanManager) ClientManagers.GROUP.getHandler()).getClanInfo().getMembers().size() == 2);
        // The accept goes out as `khan`, and the friend entry is awaited on `khan`'s connection,
        // which gets the update.
        ChannelRegistry.INSTANCE.setConnection(khan);
        GameClient.network.send(new FriendAcceptPacket("Artyom"));
        FriendListManager friends = ClientManagers.FRIEND.getHandler();
        await(khan, () -> friends.hasFriendEntry("Artyom"));

        ChannelRegistry.INSTANCE.setConnection(artyom);
        GameClient.network.send(new ClanJoinPacket(Faction.POLIS));
        ClanRegionData fraction = ClientManagers.FRACTION.getHandler();
        // The fraction manager's config shows the joined faction once the server answers.
        await(artyom, () -> fraction.getConfig() != null && fraction.getConfig().getType() == Faction.POLIS);
        // The joined fraction is the player's own: the bases' panels and the fast travel read it.
        assertEquals(Faction.POLIS, MetrocraftMod.instance.getPlayerData().getMode());

        // The quest page asks for the log as it opens; the stand-in's is empty.
        SocialPdaScreen pda = new SocialPdaScreen(PdaSection.QUESTS);
        QuestLogPage page = new QuestLogPage(pda, ScreenScale.aspectRatio16x9);
        // Cleared so the await passes only after the page's request has been answered.
        page.questData = null;
        pda.activeTab = page;
        // The page's request is sent as the PDA becomes the current screen, with the quest page as
        // its active tab.
        GameClient.currentScreen = pda;
        await(artyom, () -> page.questData != null);
    }

    @Test
    void theLeaderHandsTheLeadToAMemberWhoThenKicksTheOldLeader() throws Exception {
        ClanManager group = ClientManagers.GROUP.getHandler();
        khanInvitesArtyom();
        group.cancelPendingRequest(); // Y: accepts
        await(artyom, () -> group.getClanInfo() != null && group.getClanInfo().getMembers().size() == 2);
        ChannelRegistry.INSTANCE.setConnection(khan);
        // `khan` leads the group, so the promotion goes out on `khan`'s connection; `artyom`'s
        // copy shows the new leader.
        group.sendPromotePacket("Artyom", reply -> {});
        await(artyom, () -> group.getClanInfo() != null && "Artyom".equals(group.getClanInfo().getLeaderName()));
        ChannelRegistry.INSTANCE.setConnection(artyom);
        // `artyom` now leads and kicks `khan`, which leaves a single member, and the client then
        // drops the group info.
        group.sendKickPacket("Khan", reply -> {});
        await(artyom, () -> group.getClanInfo() == null); // a group of one is no group
    }

    @Test
    void nOnALetterNoticeLeavesAPendingSquadInviteToBeAccepted() throws Exception {
        ClanManager group = ClientManagers.GROUP.getHandler();
        khanInvitesArtyom();
        // Keyboard keeps its held keys in a private static array, so reflection sets N as if it
        // were held.
        java.lang.reflect.Field field = Keyboard.class.getDeclaredField("down");
        field.setAccessible(true);
        boolean[] down = (boolean[]) field.get(null);
        down[Keyboard.KEY_N] = true; // held while the letter notice reads the keys
        try {
            new MailWidget().reset();
        } finally {
            // Released in finally so later tests don't see N held.
            down[Keyboard.KEY_N] = false;
        }
        // The invite is still pending after N on the letter notice, so accepting it still forms
        // the group.
        group.cancelPendingRequest(); // Y on the invite: accepts
        await(artyom, () -> group.getClanInfo() != null && group.getClanInfo().getMembers().size() == 2);
    }

    @Test
    void twoPlayersOfferingATradeTradeAStackForAnAmountAndALeftPlayersBodyOpensWithItsBag() throws Exception {
        ChannelRegistry.INSTANCE.setConnection(khan);
        hub.send(new TradeInviteResultPacket("Artyom"));
        hub.send(new TradeInviteResultPacket("Artyom")); // offered again, unanswered: no room, a second notice
        ChannelRegistry.INSTANCE.setConnection(artyom);
        // Both offers from `khan` must show as separate trade notices before `artyom` answers.
        await(artyom, () -> NotificationQueue.notifications.stream().filter(TradeWidget.class::isInstance).count() == 2);
        hub.send(new TradeInviteResultPacket("Khan")); // Y on Khan's offer
        PlayerData player = MetrocraftMod.instance.getPlayerData();
        Item planks = Item.getItemFromBlock(Blocks.PLANKS);
        // The room opens Artyom's trade screen, which opens his offer's grid and asks for the bag.
        await(artyom, () -> GameClient.currentScreen instanceof TradeScreen && player.getBagMain().countOf(planks) == 64);
        // The room lists the inviter first and then the player who answered.
        assertEquals(List.of("Khan", "Artyom"), List.of(room().getFirst(), room().getSecond()));
        int[] at = player.getBagMain().findPositionOf(planks);
        // Artyom drags his planks into his offer (TradeScreen.onDropped), Khan types 100 а.п. (its keyTyped), both are ready.
        hub.send(new DropItemPacket((short) ChestType.TRADE.ordinal(), at[0], at[1], 0, 0, 0, true, false));
        await(artyom, () -> room().getOutputs().size() == 1);
        ChannelRegistry.INSTANCE.setConnection(khan);
        // The amount goes out as `khan`; `artyom`'s copy of the room shows 100 through getOwnerId.
        hub.sendPacket(new ValuePacket(100));
        await(artyom, () -> room().getOwnerId() == 100); // Artyom sees Khan's amount
        // A status request from each connection marks that player ready, which starts the
        // countdown.
        TradesMod.INSTANCE.getTradeManager().requestStatus();
        ChannelRegistry.INSTANCE.setConnection(artyom);
        TradesMod.INSTANCE.getTradeManager().requestStatus();
        // Both are ready: the countdown runs, and at its end the planks and the amount have changed hands.
        await(artyom, () -> room().isEnabled() && room().isHidden() && room().getPriority() > 0);
        // After the exchange the client's player data, fed by `artyom`'s connection, shows 600 and
        // no planks.
        await(artyom, () -> player.getBalance() == 600 && player.getBagMain().countOf(planks) == 0);
        // The same player data, now fed by `khan`'s connection, shows 400 and 128 planks, the 64
        // traded plus the 64 of `khan`'s own starting bag.
        await(khan, () -> player.getBalance() == 400 && player.getBagMain().countOf(planks) == 128);
        assertSame(planks, room().getOutputs().get(0).getItem()); // Khan saw Artyom's offer
        ServerRelayTest.await(artyom, artyomGot, CloseWindowPacket.class, close -> true); // the exchange's end closes the screen
        // The screen is cleared by hand so the next await sees a new trade screen open.
        GameClient.currentScreen = null;
        // Two offers open a new room; Khan leaves it (Escape), which closes Artyom's screen too.
        ChannelRegistry.INSTANCE.setConnection(khan);
        hub.send(new TradeInviteResultPacket("Artyom"));
        ChannelRegistry.INSTANCE.setConnection(artyom);
        hub.send(new TradeInviteResultPacket("Khan"));
        await(artyom, () -> GameClient.currentScreen instanceof TradeScreen);
        ChannelRegistry.INSTANCE.setConnection(khan);
        // Sent as `khan`, this leaves the room, which sends `artyom` a close-window packet.
        TradesMod.INSTANCE.getTradeManager().requestServerList();
        ChannelRegistry.INSTANCE.setConnection(artyom);
        ServerRelayTest.await(artyom, artyomGot, CloseWindowPacket.class, close -> true);
        GameClient.currentScreen = null;

        // Closing `khan`'s connection leaves a body in the world that carries that player's bag.
        khan.close(null);
        await(artyom, () -> GameClient.world.loadedEntityList.stream().anyMatch(MatrixInventoryEntity.class::isInstance));
        MatrixInventoryEntity body = (MatrixInventoryEntity) GameClient.world.loadedEntityList.stream()
                .filter(MatrixInventoryEntity.class::isInstance).findFirst().orElseThrow();
        boolean[] opened = new boolean[1];
        // The open request's answer says whether it succeeded; opened stays false until it does.
        GameClient.network.send(new ContainerInteractPacket(body, true).onResponse(data -> opened[0] = data.getBoolean("isSuccessful")));
        await(artyom, () -> opened[0]);
        hub.send(new RefreshPacket()); // as the corpse screen asks for its grids
        // The body's grid is shown in the third bag, which fills once the refresh answer arrives.
        ItemGrid2 container = MetrocraftMod.instance.getPlayerData().getBagThird();
        await(artyom, () -> !container.getItems().isEmpty()); // Khan's bag: the start kit
    }

    /** The trade room that the server synced last. */
    static TradeSlot<String> room() {
        // Read fresh on each call, so await lambdas see every new sync.
        return TradesMod.INSTANCE.getTradeManager().getResult();
    }

    /** The person of that name among the people that the stand-in server spawned. */
    static EntityPerson person(NetworkManager connection, String name) throws InterruptedException {
        // Waits until the server has spawned the named person on the client, then returns the
        // first match.
        await(connection, () -> GameClient.world.loadedEntityList.stream().anyMatch(e -> e instanceof EntityPerson p && name.equals(p.getName())));
        return (EntityPerson) GameClient.world.loadedEntityList.stream()
                .filter(e -> e instanceof EntityPerson p && name.equals(p.getName())).findFirst().orElseThrow();
    }

    static void use(NetworkManager connection, EntityPerson person) {
        // Uses the ATTACK action; the server opens each person's screen in answer to it, as the
        // tests below await.
        connection.send(new UseEntityPacket(person, UseEntityPacket.UseEntityAction.ATTACK));
    }

    @Test
    void theTradersLotIsBoughtFromTheBalanceAndOneTheBalanceCantPayIsRefused() throws Exception {
        EntityPerson trader = person(artyom, "Торговец Семён");
        new TraderScreen((GameSession) trader.role); // it asks for the trader's offers
        await(artyom, () -> trader.offers.size() >= 2 && MetrocraftMod.instance.getPlayerData().getBalance() > 0);
        // A one-element array so the loop can change the balance that the await lambdas read.
        int[] balance = {MetrocraftMod.instance.getPlayerData().getBalance()};
        java.util.concurrent.atomic.AtomicReference<Boolean> done = new java.util.concurrent.atomic.AtomicReference<>();
        // The first and the last offer; the last costs more than the balance, so it is expected to
        // be refused.
        for (PositionKey offer : List.of(trader.offers.get(0), trader.offers.get(trader.offers.size() - 1))) {
            done.set(null);
            // The purchase answer's boolean is stored in done, with null meaning no answer yet.
            hub.send(new ListUpdatePacket(trader.getId(), true, List.of(new IntVector3(Item.getIdFromItem(offer.getBlock()), 0, offer.getZCoord()))))
                    .onResponse(done::set);
            await(artyom, () -> done.get() != null);
            // getXRange holds the offer's price here: the purchase succeeds exactly when the price
            // fits the balance.
            assertEquals(offer.getXRange() <= balance[0], done.get()); // the last is more than the balance
            // Only a successful purchase lowers the expected balance, which the next await then
            // checks.
            balance[0] -= done.get() ? offer.getXRange() : 0;
            await(artyom, () -> MetrocraftMod.instance.getPlayerData().getBalance() == balance[0]);
        }
    }

    @Test
    void aBundleOfTheTradersGoodsIsMadeNearTheTraderAndBought() throws Exception {
        EntityPerson trader = person(artyom, "Торговец Семён");
        artyom.send(new MovePacket.Position(trader.posX, trader.posY, trader.posY + 1.62D, trader.posZ - 2.0D, true));
        BundleMenu menu = ClientManagers.FAST_BUY.getHandler();
        // The offers must be loaded for the bundle to be priced.
        new TraderScreen((GameSession) trader.role); // the offers, by which the bundle is priced
        GameClient.network.send(new BundleCreatePacket(0, "Набор", List.of(new ItemStack(MetroItems.emergencyKit, 2))));
        GameClient.network.send(new FastBuyBundleListPacket()); // as the fast-buy key asks
        // The fast-buy menu must be tied to this trader and hold the single bundle created above.
        await(artyom, () -> menu.getTrader() != null && menu.getTrader().trader == trader && menu.getBundles().size() == 1);
        int balance = MetrocraftMod.instance.getPlayerData().getBalance();
        // Buying the bundle by its id lowers the balance; only a decrease is checked.
        GameClient.network.send(new BundleBuyPacket(menu.getBundles().get(0).getUuid().toString(), 0, List.of()));
        await(artyom, () -> MetrocraftMod.instance.getPlayerData().getBalance() < balance);
    }

    @Test
    void theStorageKeeperKeepsWhatIsPutInAndGivesItBack() throws Exception {
        use(artyom, person(artyom, "Кладовщик Михалыч"));
        await(artyom, () -> GameClient.currentScreen instanceof StorageScreen);
        ItemGrid2 bag = MetrocraftMod.instance.getPlayerData().getBagMain();
        ItemGrid2 storage = MetrocraftMod.instance.getPlayerData().getBagThird();
        // Both the bag and the storage grid must have arrived before a cell can be moved.
        await(artyom, () -> !bag.getItems().isEmpty() && storage.getWidth() > 0);
        // Takes the position of the bag's first entry, whatever item it holds.
        int[] cell = bag.getPositionOf(bag.getItems().keySet().iterator().next());
        hub.send(new DropItemPacket((short) ChestType.NPC.ordinal(), cell[0], cell[1], 0, 0, 0, true, false));
        await(artyom, () -> storage.getItems().size() == 1);
        // The reverse drop moves the stored item from storage 0,0 back into the bag at cell 7,7.
        hub.send(new DropItemPacket((short) ChestType.NPC.ordinal(), 0, 0, 7, 7, 0, false, true));
        await(artyom, () -> storage.getItems().isEmpty() && bag.getItemAt(7, 7) != null);
    }

    @Test
    void aLetterFromThePostCarriesItsAttachmentToTheOtherPlayersMail() throws Exception {
        use(artyom, person(artyom, "Почтальон Лида"));
        await(artyom, () -> GameClient.currentScreen instanceof SendMessageScreen);
        ItemGrid2 bag = MetrocraftMod.instance.getPlayerData().getBagMain();
        ItemGrid2 attachments = MetrocraftMod.instance.getPlayerData().getBagThird();
        await(artyom, () -> !bag.getItems().isEmpty() && attachments.getWidth() > 0);
        int[] cell = bag.getPositionOf(bag.getItems().keySet().iterator().next());
        hub.send(new DropItemPacket((short) ChestType.NPC_POST.ordinal(), cell[0], cell[1], 0, 0, 0, true, false));
        await(artyom, () -> attachments.getItems().size() == 1);
        String[] answer = new String[1];
        // The first recipient has no such player and the second does; answer keeps only the last
        // message.
        for (String recipient : List.of("Nobody", "Khan")) {
            answer[0] = null;
            GameClient.network.send(new PostSendPacket(recipient, "Патроны", "Держи", 0).setCallback(r -> answer[0] = r.getString("message")));
            await(artyom, () -> answer[0] != null);
        }
        assertEquals("successful", answer[0]); // after playerNotFound for Nobody
        // Sending the letter empties the attachment grid.
        await(artyom, attachments::isEmpty);
        ChannelRegistry.INSTANCE.setConnection(khan);
        // The mail notice arrives on `khan`'s connection, which is now current, so the list
        // request goes out as `khan`.
        await(khan, () -> NotificationQueue.notifications.stream().anyMatch(MailWidget.class::isInstance));
        MailBox mail = ClientManagers.MAIL.getHandler();
        GameClient.network.send(new PostListPacket());
        await(khan, () -> mail.getLetters().size() == 1 && mail.getLetters().get(0).getAttachments().size() == 1);
        // getRecipient returns the sender's name.
        assertEquals("Artyom", mail.getLetters().get(0).getRecipient()); // the first name: the inbox's row and read window show it as the sender
    }

    @Test
    void theBarterTakesTheIngredientsAndGivesTheProduct() throws Exception {
        use(artyom, person(artyom, "Меняла Гоша"));
        await(artyom, () -> GameClient.currentScreen instanceof MetroTabScreen);
        MetroTabScreen barter = (MetroTabScreen) GameClient.currentScreen;
        // The barterer offers at least two recipes across all tabs.
        assertTrue(barter.categories.stream().mapToInt(tab -> tab.getRecipes().size()).sum() >= 2);
        BarterCategory tab = barter.categories.get(0);
        // Picks the recipe whose product is the emergency kit; getIngredient gives the product and
        // getIngredients the inputs.
        CardItem recipe = tab.getRecipes().stream().filter(card -> card.getIngredient().getItemStack().getItem() == MetroItems.emergencyKit)
                .findFirst().orElseThrow(); // for planks of the start kit
        ItemGrid2 bag = MetrocraftMod.instance.getPlayerData().getBagMain();
        Item product = recipe.getIngredient().getItemStack().getItem();
        Item ingredient = recipe.getIngredients().get(0).getItemStack().getItem();
        await(artyom, () -> bag.countOf(ingredient) > 0);
        int had = bag.countOf(ingredient);
        int products = bag.countOf(product); // the start kit's emergency kit
        String[] answer = new String[1];
        // The purchase names the product's item id, the tab's key and a quantity of 1; its answer
        // message is awaited.
        GameClient.network.send(new BarterPurchasePacket(recipe.getIngredient().getItemId(), tab.getKey(), (short) 1, (byte) 0)
                .setCallback(r -> answer[0] = r.getString("message")));
        await(artyom, () -> answer[0] != null);
        assertEquals("success", answer[0]);
        hub.send(new RefreshPacket());
        // Worked: with one product bought, the product count rises by 1 and the ingredient count
        // falls by the recipe's first input stack size.
        await(artyom, () -> bag.countOf(product) == products + 1 && bag.countOf(ingredient) == had - recipe.getIngredients().get(0).getItemStack().stackSize);
    }

    @Test
    void aPerkLearnedOnTheSkillTreeShowsLearnedAndItsExperienceIsTakenAndItGoesIntoASlotAndOut() throws Exception {
        SkillTreeController perks = ClientManagers.PERKS.getHandler();
        // Opening the skill tree requests the branch list, and the perks screen shows when it
        // arrives.
        perks.openSkillTree(GameClient.getInstance());
        await(artyom, () -> GameClient.currentScreen instanceof PerksScreen);
        // Picks the first branch before opening its perk tree.
        perks.setTreeName(perks.getSkillTree().getBranches().get(0).getBranchId());
        perks.openPerkTree(GameClient.getInstance());
        await(artyom, () -> GameClient.currentScreen instanceof OutpostMapScreen);
        int experience = perks.getSkillTree().getExperience();
        PerkData first = perks.getNodesFor(perks.getTreeName()).get(0);
        PerkData last = perks.getNodesFor(perks.getTreeName()).get(2);
        // Before learning, the first node is available and the third is not.
        assertTrue(first.isAvailable() && !last.isAvailable());
        perks.learnSkill(first);
        await(artyom, () -> perks.getNodesFor(perks.getTreeName()).get(0).isLearned());
        // Learning takes the first node's needed experience off the tree's total.
        assertEquals(experience - first.getNeedXP(), perks.getSkillTree().getExperience());
        // Learning the first node makes the second available, while the third stays unowned.
        assertTrue(perks.getNodesFor(perks.getTreeName()).get(1).isAvailable());
        assertFalse(perks.getNodesFor(perks.getTreeName()).get(2).isOwned());

        // The learned perk goes into slot 1, the one not learned is refused; the branch list sends the slot.
        perks.increaseSkill(perks.getNodesFor(perks.getTreeName()).get(0), 1);
        await(artyom, () -> perks.getNodesFor(perks.getTreeName()).get(0).isEquipped());
        // The unlearned perk's slot request is sent but refused; the tree read below shows only
        // one slotted perk.
        perks.increaseSkill(last, 0);
        // The old tree object is kept so the await can tell when requestTree's answer has replaced
        // it.
        PlayerLevelUpData tree = perks.getSkillTree();
        perks.requestTree();
        await(artyom, () -> perks.getSkillTree() != tree);
        List<EquippedPerkData> slots = perks.findSelectedTree().getSlotsPerks();
        assertEquals(1, slots.size());
        // The slotted perk sits in branch slot 1, as requested above.
        assertEquals(1, slots.get(0).getBranchSlotIndex());
        assertTrue(perks.getNodesFor(perks.getTreeName()).get(0).matches(slots.get(0)));
        // Taking it out of slot 1 leaves it learned with no slotted perks.
        perks.decreaseSkill(perks.getNodesFor(perks.getTreeName()).get(0), 1);
        await(artyom, () -> perks.getNodesFor(perks.getTreeName()).get(0).isLearned() && perks.findSelectedTree().getSlotsPerks().isEmpty());
    }

    @Test
    void aShopCardUnderTheOpenTopUpPanelTakesNoClick() throws Exception {
        GameMenuScreen menu = new GameMenuScreen();
        GameClient.getInstance().displayScreen(menu);
        menu.onButtonClicked(new Widget(4, 0, 0, "")); // the case shop
        await(artyom, () -> menu.getOverlay() instanceof ShopScreen);
        ShopScreen shop = (ShopScreen) menu.getOverlay();
        // scissorArea is private; it is set by reflection to a large box so that clicks fall
        // inside the drawn area.
        java.lang.reflect.Field clip = ShopScreen.class.getDeclaredField("scissorArea");
        clip.setAccessible(true);
        clip.set(shop, BoundingBox.of(0, 0, -100, 10000, 10000, 100)); // as a drawn frame leaves it
        shop.selectPanel(0); // the plus button: the top-up panel over the cards
        ItemCard card = shop.cards.get(0);
        // Clicks inside the first card while the top-up panel covers it.
        shop.mouseClicked((int) (card.x + card.height / 2), (int) (card.y + card.height / 2), 0);
        // A fixed wait of about half a second instead of await, because the expected outcome is
        // that nothing changes.
        for (int i = 0; i < 50; i++) {
            artyom.processReceivedPackets();
            Thread.sleep(10L);
        }
        assertSame(shop, menu.getOverlay()); // the card's page did not open under the panel
    }

    @Test
    void aGoodDraggedIntoANewBundleLetsItBeCreated() throws Exception {
        EntityPerson trader = person(artyom, "Торговец Семён");
        BundleMenu menu = ClientManagers.FAST_BUY.getHandler();
        menu.setCallback((GameSession) trader.role);
        // A new bundle is selected, so the drop below adds the good to it.
        menu.setSelected(menu.newBundle(0));
        TraderGui gui = new TraderGui(true); // it asks for the trader's offers
        await(artyom, () -> trader.offers.size() >= 2);
        gui.initialise();
        ItemGrid2 goods = gui.getPanels().get(1).getInventory();
        // The held item is the first good at cell 0,0 of the trader's goods grid, one cell in
        // size.
        gui.heldItem = new ItemSlot2(0, 0, 1, 1, goods.getItemAt(0, 0), goods); // the first good, picked up at its cell
        gui.setDragPosition(0, 0);
        // Dropping on the bundle panel's grid is what enables the create button.
        gui.onDropped(0, 0, gui.getPanels().get(0).getInventory());
        assertTrue(gui.createBundleButton.enabled);
    }

    @Test
    void aTradersStackDroppedWhereItDoesNotFitIsNotCountedAsBought() {
        ItemGrid2 offers = new ItemGrid2(3, 1);
        offers.placeAt(0, 0, new ItemStack(InventoryGridTest.RIFLE));
        ItemGrid2 bag = new ItemGrid2(2, 1); // the rifle is three cells wide
        // The pending list is static and is cleared so an earlier test's entries don't count.
        TraderScreen.pendingItems.clear();
        // The three-wide rifle can't fit the two-wide bag, so the transfer leaves the bag empty
        // and records nothing as bought.
        TraderScreen.transferItem(offers, bag, 0, 0, 0, 0, 0);
        assertEquals(null, bag.getItemAt(0, 0));
        assertTrue(TraderScreen.pendingItems.isEmpty());
    }
}
