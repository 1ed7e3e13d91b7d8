/*
 * Exercises the chat code end to end: server lines routed to chat tabs, typing and sending in the
 * chat screen, command dispatch, scroll clamping, sent-history repeats, paging keys, and how
 * colour codes affect text width. Tests that change GameClient's static fields save them first and
 * restore them in finally, because those fields are shared by every test in the run. chatMods
 * loads the mods only while their static instances are unset, so later tests reuse what an earlier
 * one loaded.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class ChatTest {
    @TempDir
    File dir;

    /** The mods as the client loads them; the main mod first, since the chat mod uses its hub. */
    PacketChannel chatMods() {
        // MetrocraftMod.instance stays set after a first load, so a later call loads nothing, or
        // only the chat mod when the main mod was loaded without it.
        if (MetrocraftMod.instance == null) {
            new ModLoader().load(dir, List.of(new MetrocraftMod(), new ChatMod()));
        } else if (ChatMod.instance == null) {
            new ModLoader().load(dir, List.of(new ChatMod()));
        }
        PacketChannel hub = MetrocraftMod.instance.getNetworkHub();
        hub.getRegistry().registerAll(); // as on each world tick
        return hub;
    }

    @Test
    void serverLineReachesItsTabAndTheGeneralTab() throws Exception {
        PacketChannel hub = chatMods();
        // The payload is built in the order the hub reads it: the message's packet id, the scope
        // ordinal, then the line as JSON written with writeUTF; writeExtra hands it to the hub as
        // if it had been received.
        ByteBufOutputStream out = new ByteBufOutputStream(Unpooled.buffer());
        out.writeInt(hub.getPacketId(new ChannelSwitchMessage()));
        out.writeInt(ChatScope.GROUP.ordinal());
        out.writeUTF(ChatComponent.JsonHierarchyValueSerializer.toJson(new ChatComponent(ChatScope.GROUP.format("Bob", "hi"))));
        hub.writeExtra(new PacketBuffer(out.buffer()));

        ChatChannelMap channels = ChatMod.instance.getChatState();
        // A GROUP line lands in the GROUP tab and in the LOCATION tab, which the test treats as
        // the general one, while the PM tab stays empty.
        assertEquals("Bob: hi", channels.getScroller(ChatScope.GROUP).lines.get(0).getUnformattedText());
        assertEquals("Bob: hi", channels.getScroller(ChatScope.LOCATION).lines.get(0).getUnformattedText());
        assertTrue(channels.getScroller(ChatScope.PM).lines.isEmpty());

        // What the client sends: the channel ordinal, then the text.
        out = new ByteBufOutputStream(Unpooled.buffer());
        new ChannelSwitchMessage("hello", ChatScope.PM.ordinal()).writeTo(out);
        PacketBuffer in = new PacketBuffer(out.buffer());
        // 3 is ChatScope.PM.ordinal(), written before the text.
        assertEquals(3, in.readInt());
        assertEquals("hello", in.readUTF());
    }

    @Test
    void lineTypedInTheChatScreenShowsInItsFieldAndEnterSendsItOnTheChannel() throws Exception {
        PacketChannel hub = chatMods();
        GameClient savedClient = GameClient.instance;
        World savedWorld = GameClient.world;
        PlayerEntity savedPlayer = GameClient.player;
        IngameGui savedGui = GameClient.ingameGui;
        Input savedInput = GameClient.inputHandler;
        Screen savedScreen = GameClient.currentScreen;
        NetworkManager savedConnection = ChannelRegistry.INSTANCE.getConnection();
        GameClient client = new GameClient();
        List<Packet2> sent = new ArrayList<>();
        // The overridden send only collects packets, so nothing leaves the process and the test
        // can read the payload back.
        ChannelRegistry.INSTANCE.setConnection(new NetworkManager() {
            @Override
            public void send(Packet2 packet) {
                sent.add(packet);
            }
        });
        try {
            GameClient.inputHandler = new Input(new GameOptions(client, dir));
            GameClient.world = new FlatWorld();
            GameClient.player = new PlayerEntity(client, GameClient.world, new PlayerSession("tester", "00000000-0000-0000-0000-000000000001"), null, null);
            GameClient.ingameGui = new IngameGui(client);
            // The chat key opens the plain scene with its text; the chat mod puts its own screen in.
            GameClient.displayScreen(new Scene("@Bob "));
            // The cast fails unless the chat mod has swapped its ChatScreen in for the Scene.
            ChatScreen chat = (ChatScreen) GameClient.currentScreen;
            for (char c : "hi".toCharArray()) {
                chat.keyTyped(c, 0);
            }
            assertEquals("@Bob hi", chat.textField.getText()); // the field the screen draws
            // Enter, given as '\r' with key code 28, sends the line and closes the screen, leaving
            // currentScreen null.
            chat.keyTyped('\r', 28);
            assertNull(GameClient.currentScreen);

            // The sent payload holds the hub's packet id, the current channel's ordinal and the
            // typed text, in the same order as the incoming message in the first test.
            PacketBuffer out = new PacketBuffer(((ChannelPacket) sent.get(0)).payload());
            assertEquals(hub.getPacketId(new ChannelSwitchMessage()), out.readInt());
            assertEquals(ChatScreen.currentChannel.ordinal(), out.readInt());
            assertEquals("@Bob hi", out.readUTF());
        } finally {
            client.releaseMouse(); // back in the world, the mouse was grabbed
            ChannelRegistry.INSTANCE.setConnection(savedConnection);
            GameClient.currentScreen = savedScreen;
            GameClient.inputHandler = savedInput;
            GameClient.ingameGui = savedGui;
            GameClient.player = savedPlayer;
            GameClient.world = savedWorld;
            GameClient.instance = savedClient;
        }
    }

    @Test
    void sparkCommandTypedInTheChatIsAnsweredBySpark() {
        // SparkMod is loaded on its own; tryCommand returns 1 here for the handled command, and
        // the sender collects the reply text.
        new ModLoader().load(dir, List.of(new SparkMod()));
        List<String> answers = new ArrayList<>();
        CommandSource sender = new CommandSource() {
            public String getName() { return "tester"; }
            public World getWorld() { return null; }
            public boolean canUseCommands() { return true; }
            public boolean isPlayerEntity() { return true; }
            public void addChatMessage(ChatComponent message) { answers.add(message.getUnformattedText()); }
        };
        assertEquals(1, ChatManager.INSTANCE.tryCommand(sender, "/cspark health"));
        assertTrue(answers.get(0).startsWith("spark: memory"), answers.toString());
    }

    @Test
    void scrolledBackViewStaysOnItsLinesAndIsClamped() {
        ChatScroller scroller = new ChatScroller(null);
        for (int i = 0; i < 20; i++) {
            scroller.addLine(new ChatComponent("line " + i));
        }
        // With 20 lines, scrolling 100 back clamps at 20 minus VISIBLE_LINES, the oldest offset
        // that still fills the view.
        scroller.scroll(100);
        assertEquals(20 - ScrollerBase.VISIBLE_LINES, scroller.scrollOffset);
        scroller.scroll(-3);
        // After scrolling three forward from that limit, the new line moves the offset on so the
        // view keeps showing the same lines; the asserted 6 is that offset.
        scroller.addLine(new ChatComponent("new"));
        assertEquals(6, scroller.scrollOffset);
        assertTrue(scroller.following);
        // Scrolling well past the newest line clamps at 0, and following is then cleared.
        scroller.scroll(-100);
        assertEquals(0, scroller.scrollOffset);
        assertFalse(scroller.following);

        ChatScroller few = new ChatScroller(null);
        few.addLine(new ChatComponent("only"));
        // One line fills less than the view, so any scroll back clamps to 0.
        few.scroll(5);
        assertEquals(0, few.scrollOffset);
    }

    @Test
    void sentHistoryStoresARepeatOnce() {
        ChatLog log = new ChatLog(null);
        // Only an immediate repeat is dropped: the second identical entry is skipped, while the
        // same line after "ok" is kept.
        log.addToHistory("/w Bob hi");
        log.addToHistory("/w Bob hi");
        log.addToHistory("ok");
        log.addToHistory("/w Bob hi");
        assertEquals(List.of("/w Bob hi", "ok", "/w Bob hi"), log.getSentHistory());
    }

    @Test
    void pageUpScrollsTheChatBackAPageAndPageDownForward() {
        IngameGui savedGui = GameClient.ingameGui;
        try {
            GameClient.ingameGui = new IngameGui(null);
            ChatLog log = GameClient.ingameGui.getChat();
            for (int i = 0; i < 40; i++) {
                log.drawnLines.add(0, new StackSlot(0, new ChatComponent("line " + i), 0));
            }
            Scene scene = new Scene();
            scene.keyTyped('\0', 201); // Page Up at the bottom
            // One Page Up from the bottom moves 14 lines back.
            assertEquals(14, log.getScrollOffset());
            scene.keyTyped('\0', 201);
            assertEquals(25, log.getScrollOffset()); // as far back as 40 lines go
            scene.keyTyped('\0', 209); // Page Down
            // Page Down moves 14 forward from the limit of 25, giving 11.
            assertEquals(11, log.getScrollOffset());
        } finally {
            GameClient.ingameGui = savedGui;
        }
    }

    @Test
    void colourCodesInAChatLineTakeNoWidthAndCarryOverAWrap() {
        byte[] glyphWidths = new byte[65536];
        Arrays.fill(glyphWidths, (byte) 0x07); // every glyph 5 wide
        // The subclass binds no texture and reads the glyph width table from the array, so no GL
        // context or resource files are needed.
        FontRenderer font = new FontRenderer(new GameOptions(new GameClient(), dir), new ResourceLocation("font"), null, false) {
            @Override
            protected void bindTexture(ResourceLocation texture) {}

            @Override
            protected InputStream getResourceStream(ResourceLocation location) {
                return new ByteArrayInputStream(glyphWidths);
            }
        };
        // The colour code takes no width, so "ab" alone measures 10.
        assertEquals(10, font.getStringWidth("\u00a7cab"));
        // Trimming to 10 keeps the code and "ab" and drops the "c".
        assertEquals("\u00a7cab", font.trimToWidth("\u00a7cabc", 10));
        // At width 12, "ab cd" wraps after "ab", and the second line starts with the colour code
        // again so the colour carries over.
        assertEquals(List.of("\u00a7cab", "\u00a7ccd"), font.splitLines("\u00a7cab cd", 12));
    }
}
