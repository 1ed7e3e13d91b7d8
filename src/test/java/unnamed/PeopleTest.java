package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

/** The people of the stand-in server's world, in a client that joined it (WorldFrameTest's window and join). */
class PeopleTest {
    @TempDir
    static File dir;

    @BeforeAll
    static void joinTheServer() throws Exception {
        WorldFrameTest.dir = dir;
        // A channel is built only when none exists, so an earlier test's channel is reused. Every
        // service channel that is up reads each payload.
        if (GameClient.network == null) { // the managers' channel (the player sync), as the start makes it
            GameClient.services = new GuiBootstrap();
            GameClient.services.start();
            GameClient.network = new ClientChannel(GameClient.services.getService());
        }
        WorldFrameTest.joinTheServer();
        // The join is done once for the whole class. The tests look people up by name, and
        // person() returns null until that person has arrived, so the wait covers all eight and
        // the one named here.
        await(() -> GameClient.world.loadedEntityList.stream().filter(HorseRenderState.class::isInstance).count() == 8
                && person("Дозорный Лёха") != null);
    }

    @AfterAll
    static void leave() throws Exception {
        WorldFrameTest.leave();
    }

    /** What the server sends is handed to the client until the condition holds. */
    static void await(BooleanSupplier condition) throws Exception {
        // This runs at most 500 rounds with a 10 ms sleep each, about five seconds or more. After
        // that the assertion fails rather than letting the test go on with the condition unmet.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            WorldFrameTest.call("runScheduledTasks");
            GameClient.connection.processReceivedPackets();
            Thread.sleep(10L);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** What the server sends for a moment is handed to the client. */
    static void settle() throws Exception {
        // A fixed number of rounds with no condition. It is used where nothing on the client marks
        // the arrival of what is awaited.
        for (int i = 0; i < 30; i++) {
            WorldFrameTest.call("runScheduledTasks");
            GameClient.connection.processReceivedPackets();
            Thread.sleep(10L);
        }
    }

    /**
     * Returns the first loaded person with that exact npcData.name, or null when none is loaded.
     */
    static EntityPerson person(String name) {
        return (EntityPerson) GameClient.world.loadedEntityList.stream()
                .filter(entity -> entity instanceof EntityPerson && name.equals(((EntityPerson) entity).npcData.name))
                .findFirst().orElse(null);
    }

    /** The person's use, as the use key sends it. */
    static void use(EntityPerson person) {
        GameClient.player.connection.sendPacket(new UseEntityPacket(person, UseEntityPacket.UseEntityAction.INTERACT));
    }

    /** The first option of the dialog open, as its key 1 picks it. */
    static void pickFirst() {
        // Passes both the character and the key code of 1. This needs a screen to be open,
        // otherwise currentScreen is null here.
        GameClient.currentScreen.keyTyped('1', 2);
    }

    @Test
    void thePeopleStandWithTheirDataAndRoleAndAreDrawn() throws Exception {
        EntityPerson trader = person("Торговец Семён");
        assertSame(trader, ((GameSession) trader.role).trader);
        assertEquals(1.0F, trader.npcData.scale);
        assertEquals("metro:textures/entity/people/trader.png", trader.npcData.texturePath);
        assertTrue(person("Кладовщик Михалыч").role instanceof StorageRole);
        EntityPerson khan = person("Сталкер Хан");
        assertEquals(1, khan.questIds.size());
        assertEquals("Побочное задание", khan.npcData.questTypes.get(0));

        // Two blocks before Khan, looking at him: his body, in its blank skin, where it shows (not
        // once his data makes him invisible).
        PlayerEntity player = GameClient.player;
        double x = player.posX;
        double z = player.posZ;
        // The player is moved so that Khan is in view. The old position is put back in finally,
        // because the other tests of this class share the one joined world.
        player.setPosition(khan.posX, player.posY, khan.posZ - 2.0D);
        try {
            WorldFrameTest.frameLookingAhead();
            int body = WorldFrameTest.pixel(WorldFrameTest.WIDTH / 2, WorldFrameTest.HEIGHT / 2 + 8);
            khan.npcData.visibility = 1;
            WorldFrameTest.frameLookingAhead();
            assertNotEquals(body, WorldFrameTest.pixel(WorldFrameTest.WIDTH / 2, WorldFrameTest.HEIGHT / 2 + 8));
        } finally {
            // Both are reset even when the assertion fails, so the later tests draw Khan visible
            // and find the player where the join left it.
            khan.npcData.visibility = 0;
            player.setPosition(x, player.posY, z);
        }
    }

    @Test
    void aPersonWhoseJacketIsOfTheSecondKindIsDrawn() throws Exception {
        // The cast holds because the class setup counts the people as HorseRenderState. The test
        // asserts nothing and passes if the frame is drawn without throwing.
        HorseRenderState khan = (HorseRenderState) person("Сталкер Хан");
        PlayerEntity player = GameClient.player;
        double x = player.posX;
        double z = player.posZ;
        player.setPosition(khan.posX, player.posY, khan.posZ - 2.0D);
        khan.data.bodyJacketType = 2;
        try {
            WorldFrameTest.frameLookingAhead();
        } finally {
            khan.data.bodyJacketType = 0;
            player.setPosition(x, player.posY, z);
        }
    }

    @Test
    void aDialogGivesAQuestThatIsMetByUsingItsGoalAndHandedInForItsReward() throws Exception {
        EntityPerson khan = person("Сталкер Хан");
        use(khan);
        await(() -> GameClient.currentScreen instanceof DialogScreen);
        pickFirst(); // "Что за дело?"
        // The line that follows carries no state to wait on. A pick made before it arrives would
        // land on the previous line.
        settle(); // the next line
        pickFirst(); // "Возьмусь.": the quest is taken
        GameHud hud = MetrocraftMod.instance.getTrackerHandler();
        await(() -> hud.questTitleLines.contains("Привет Лёхе")
                && NotificationQueue.notifications.stream().anyMatch(QuestWidget.class::isInstance));
        assertTrue(MetrocraftMod.instance.getPlayerData().getSelectedIds().contains(1)); // Khan's mark goes
        pickFirst(); // "Пока."
        await(() -> GameClient.currentScreen == null);

        // The quest log lists it (its page asks for the log as it opens).
        SocialPdaScreen pda = new SocialPdaScreen(PdaSection.QUESTS);
        QuestLogPage page = new QuestLogPage(pda, ScreenScale.aspectRatio16x9);
        pda.activeTab = page;
        // The screen is set directly rather than opened. The await gives the log request time to
        // be answered.
        GameClient.currentScreen = pda;
        await(() -> page.slots.size() == 1 && page.slots.get(0).questTitle.equals("Привет Лёхе"));
        // Cleared so that the DialogScreen awaited next can only come from the use that follows.
        GameClient.currentScreen = null;

        // Using the goal meets it; Khan, used again, takes it in: the quest screen shows the reward.
        use(person("Дозорный Лёха"));
        await(() -> GameClient.currentScreen instanceof DialogScreen && hud.questObjectiveLines.get(0).endsWith("1/1"));
        pickFirst();
        await(() -> GameClient.currentScreen == null);
        use(khan);
        await(() -> GameClient.currentScreen instanceof DialogScreen);
        pickFirst(); // "Спасибо.": the dialog ends, and the quest is handed in
        await(() -> GameClient.currentScreen instanceof QuestScreen);
        ItemGrid2 bag = MetrocraftMod.instance.getPlayerData().getBagMain();
        // The bag's contents come from the server. Counting before its width is set would read an
        // empty bag.
        await(() -> bag.getWidth() > 0);
        // Taken before the hand-in so the check is relative (+16), whatever planks the bag already
        // held.
        int planks = planks(bag);
        ((QuestScreen) GameClient.currentScreen).actionPerformed(new Widget(300, 0, 0, "")); // "Завершить"
        await(() -> planks(bag) == planks + 16 && hud.questTitleLines.isEmpty());
    }

    static int planks(ItemGrid2 bag) {
        // Sums the stack sizes of every plank stack in the bag, across all slots.
        return bag.getItems().values().stream().filter(stack -> stack.getItem() == Item.getItemFromBlock(Blocks.PLANKS))
                .mapToInt(stack -> stack.stackSize).sum();
    }
}
