package unnamed;

/**
 * The server's request to talk with a person: a dialog and the person who speaks it. It is never
 * drawn; when it is to be shown, the client opens a DialogScreen for it instead.
 */
public class InteractionScreen extends Screen {
    /** The person spoken to. */
    public final Context2 game;
    private final Dialog dialog;

    /**
     * Holds the dialog and the person for the dialog screen that is opened in its place.
     */
    public InteractionScreen(Context2 game, Dialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    /** The person spoken to, for a dialog screen that is open already. */
    public Context2 getTarget() {
        // The same person as the public game field.
        return this.game;
    }
}
