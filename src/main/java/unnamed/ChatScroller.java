/*
 * Clamps the chat scroll offset to the range from zero to the line count minus 12 visible lines,
 * and stops following once the offset reaches zero.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class ChatScroller extends ScrollerBase {
    public ChatScroller(GameClient game) {
        super(game);
    }

    @Override
    public void scrollBy(int offset) {
        scrollOffset += offset;
        int visibleLines = 12;
        int messageListSize = lines.size();

        // With 20 lines the offset is capped at 8. With fewer than 12 lines the cap is negative,
        // and the next check then sets it to 0.
        if (scrollOffset > messageListSize - visibleLines) {
            scrollOffset = messageListSize - visibleLines;
        }

        if (scrollOffset <= 0) {
            scrollOffset = 0;
            following = false;
        }
    }
}
