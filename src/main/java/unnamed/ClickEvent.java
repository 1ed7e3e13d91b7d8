package unnamed;

/**
 * What clicking a piece of chat text does: open a link or file, or run or suggest a command.
 */
public class ClickEvent {
    public final Action action;
    public final String value;

    /**
     * Neither argument is checked, and the value is read according to the action.
     */
    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() {
        return this.action;
    }

    public String getValue() {
        return this.value;
    }

    public enum Action {
        OPEN_URL,
        OPEN_FILE,
        RUN_COMMAND,
        SUGGEST_COMMAND
    }
}
