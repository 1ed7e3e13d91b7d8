package unnamed;

import java.util.List;

import ru.cazmusw.GameClient;

/**
 * What the client draws over the world while playing: the chat, the tick count that chat lines
 * are stamped with so they can fade, and the list of players while its key is held.
 */
public class IngameGui {

    private final ChatLog chat;
    /**
     * Counts the calls to tick. Chat lines are stamped with it so their age, and so their fade,
     * can be measured.
     */
    private int updateCounter;

    public IngameGui(GameClient client) {
        this.chat = new ChatLog(client);
    }

    public void tick() {
        this.updateCounter++;
    }

    public ChatLog getChat() {
        return this.chat;
    }

    /**
     * Returns the same log as getChat.
     */
    public ChatLog getChatGui() {
        return this.chat;
    }

    public int getUpdateCounter() {
        return this.updateCounter;
    }

    /** The server's players and their pings, in a dark box below the compass, in the middle of a screen this wide. */
    public void drawPlayerList(List<PlayerInfo> players, float width) {
        float size = ScreenScale.toScreenSize(30.0F);
        float boxWidth = ScreenScale.toScreenSize(640.0F);
        // Centres the 640-unit box in the given width.
        float x = (width - boxWidth) / 2.0F;
        float y = ScreenScale.toScreenSize(100.0F);
        VectorDraw.beginFrame();
        // Each row takes 1.3 sizes, plus 0.6 of padding. With 2 players the box is 1.3 × 2 + 0.6 =
        // 3.2 sizes tall.
        VectorDraw.fillRect(x, y, boxWidth, size * (1.3F * players.size() + 0.6F), ColorPalette.BLACK, 0.6F);
        for (int i = 0; i < players.size(); i++) {
            float rowY = y + size * (0.3F + 1.3F * i);
            VectorDraw.drawText("Bender", players.get(i).name, x + size * 0.5F, rowY, size, ColorPalette.WHITE_OPAQUE);
            VectorDraw.drawAlignedText("Bender", players.get(i).ping + " ms", x + boxWidth - size * 0.5F, rowY, size, ColorPalette.WHITE_OPAQUE, GuiUtil.TextAlign.RIGHT);
        }
        VectorDraw.endFrame();
    }
}
