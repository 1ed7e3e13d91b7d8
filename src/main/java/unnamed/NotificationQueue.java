/*
 * Holds a shared static list of fading cards and one optional popup, and draws and prunes them
 * each frame. layout stacks up to six cards upward from the given point. Key events go only to the
 * first card, and pointer moves go only to the first four.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NotificationQueue {
    public static List<Fade> notifications = new ArrayList<Fade>();
    public static VoiceChatWidget popup;

    public void layout(float x, float y) {
        float yOffset = 0.0f;
        for (int i = 0; i < 6; ++i) {
            if (i >= notifications.size()) continue;
            // Each card's bottom sits 5 units above the previous card's top. For example, from
            // y=500 a 60-tall first card is drawn at 435, and the next card's bottom is 430.
            y = y - yOffset - 5.0f;
            notifications.get(i).update(x, y - notifications.get(i).getAlpha());
            yOffset = notifications.get(i).getAlpha();
        }
        for (int i = 0; i < 6; ++i) {
            if (i >= notifications.size() || !notifications.get(i).isFinished()) continue;
            // Removing shifts later cards down one slot while i still advances, so the card moved
            // into slot i is checked on a later call.
            notifications.remove(i);
        }
    }

    public void updatePopup(float x, float y) {
        if (popup != null) {
            popup.update(x, y);
            if (popup.isFinished()) {
                popup = null;
            }
        }
    }

    /** A key the player presses in the world (Y or N answers the first notification's offer). */
    @EventHandler
    public void onTick(KeyInputEvent event) {
        if (event.isCanceled()) {
            return;
        }
        if (!notifications.isEmpty()) {
            notifications.get(0).reset();
        }
    }

    public void onMouseMove(float x, float y) {
        for (int i = 0; i < 4; ++i) {
            if (i >= notifications.size()) continue;
            notifications.get(i).setPosition(x, y);
        }
    }

    public void add(Fade notification) {
        notifications.add(notification);
    }
}
