package unnamed;

import ru.cazmusw.GameClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of one chat channel, newest first, and how far the view is scrolled back from the
 * newest line. While scrolled back (following), new lines keep the view on the same messages.
 */
public abstract class ScrollerBase {
    /** How many lines the chat box shows. */
    public static final int VISIBLE_LINES = 12;

    /**
     * The chat client the scroller is made for; nothing in this class reads it.
     */
    protected final GameClient game;
    protected final List<ChatComponent> lines = new ArrayList<>();
    protected int scrollOffset;
    protected boolean following;

    public ScrollerBase(GameClient game) {
        this.game = game;
    }

    public abstract void scrollBy(int offset);

    public void scroll(int offset) {
        this.scrollBy(offset);
    }

    public void addLine(ChatComponent message) {
        // Newest line at index 0, so scrollOffset counts lines back from the newest.
        this.lines.add(0, message);
        // At offset 0 the view just shows the new line. When scrolled back, stepping one more
        // keeps the same messages on screen.
        if (this.scrollOffset > 0) {
            this.following = true;
            this.scrollBy(1);
        }
    }

    public void resetScroll() {
        this.scrollOffset = 0;
        this.following = false;
    }

    /**
     * Draws the visible lines as the HUD shows them: scaled by the chat scale about the bottom left
     * corner at x, bottom.
     */
    public void draw(float scale, float x, float bottom) {
        VectorDraw.save();
        VectorDraw.translate(x, bottom);
        VectorDraw.scale(scale, scale);
        this.drawMessages(GameClient.fontRenderer, 0.0F, 0.0F);
        VectorDraw.restore();
    }

    /**
     * Draws the visible lines upwards from the bottom left corner at x, bottom, with the vector font
     * the HUD and the floating chat draw in (the bitmap font is not made in this build), 20 units
     * apart.
     */
    public void drawMessages(FontRenderer fontRenderer, float x, float bottom) {
        for (int i = 0; i < VISIBLE_LINES; ++i) {
            int index = this.scrollOffset + i;
            // With fewer than scrollOffset + 12 lines, drawing stops early and the top rows stay
            // empty.
            if (index >= this.lines.size()) {
                break;
            }
            float y = bottom - ScreenScale.toScreenSize((i + 1) * 20 - 10);
            VectorDraw.drawTextShadow("Bender", this.lines.get(index).getFormattedText(), x, y, 18.0F, 0xFFFFFF);
        }
    }
}
