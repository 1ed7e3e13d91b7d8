package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChatTest {
    @TempDir
    File dir;

    @Test
    void serverLineReachesItsTabAndTheGeneralTab() throws Exception {
        // The mods as the client loads them; the main mod first, since the chat mod uses its hub.
        if (MetrocraftMod.instance == null) {
            new ModLoader().load(dir, List.of(new MetrocraftMod(), new ChatMod()));
        } else if (ChatMod.instance == null) {
            new ModLoader().load(dir, List.of(new ChatMod()));
        }
        PacketChannel hub = MetrocraftMod.instance.getNetworkHub();
        hub.getRegistry().registerAll(); // as on each world tick
        ByteBufOutputStream out = new ByteBufOutputStream(Unpooled.buffer());
        out.writeInt(hub.getPacketId(new ChannelSwitchMessage()));
        out.writeInt(ChatScope.GROUP.ordinal());
        out.writeUTF(ChatComponent.JsonHierarchyValueSerializer.toJson(new ChatComponent(ChatScope.GROUP.format("Bob", "hi"))));
        hub.writeExtra(new PacketBuffer(out.buffer()));

        ChatChannelMap channels = ChatMod.instance.getChatState();
        assertEquals("Bob: hi", channels.getScroller(ChatScope.GROUP).lines.get(0).getUnformattedText());
        assertEquals("Bob: hi", channels.getScroller(ChatScope.LOCATION).lines.get(0).getUnformattedText());
        assertTrue(channels.getScroller(ChatScope.PM).lines.isEmpty());

        // What the client sends: the channel ordinal, then the text.
        out = new ByteBufOutputStream(Unpooled.buffer());
        new ChannelSwitchMessage("hello", ChatScope.PM.ordinal()).writeTo(out);
        PacketBuffer in = new PacketBuffer(out.buffer());
        assertEquals(3, in.readInt());
        assertEquals("hello", in.readUTF());
    }

    @Test
    void scrolledBackViewStaysOnItsLinesAndIsClamped() {
        ChatScroller scroller = new ChatScroller(null);
        for (int i = 0; i < 20; i++) {
            scroller.addLine(new ChatComponent("line " + i));
        }
        scroller.scroll(100);
        assertEquals(20 - ScrollerBase.VISIBLE_LINES, scroller.scrollOffset);
        scroller.scroll(-3);
        scroller.addLine(new ChatComponent("new"));
        assertEquals(6, scroller.scrollOffset);
        assertTrue(scroller.following);
        scroller.scroll(-100);
        assertEquals(0, scroller.scrollOffset);
        assertFalse(scroller.following);

        ChatScroller few = new ChatScroller(null);
        few.addLine(new ChatComponent("only"));
        few.scroll(5);
        assertEquals(0, few.scrollOffset);
    }

    @Test
    void sentHistoryStoresARepeatOnce() {
        ChatLog log = new ChatLog(null);
        log.addToHistory("/w Bob hi");
        log.addToHistory("/w Bob hi");
        log.addToHistory("ok");
        log.addToHistory("/w Bob hi");
        assertEquals(List.of("/w Bob hi", "ok", "/w Bob hi"), log.getSentHistory());
    }
}
