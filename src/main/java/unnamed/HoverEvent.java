package unnamed;

/**
 * What hovering over a piece of chat text shows: more text, an item or an achievement.
 */
public class HoverEvent {
    /**
     * What value holds depends on action: text, an item or an achievement.
     */
    public final Action action;
    public final ChatComponent value;

    public HoverEvent(Action action, ChatComponent value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() {
        return this.action;
    }

    public ChatComponent getValue() {
        return this.value;
    }

    public enum Action {
        SHOW_TEXT,
        SHOW_ITEM,
        SHOW_ACHIEVEMENT
    }
}
