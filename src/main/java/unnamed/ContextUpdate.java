package unnamed;

/**
 * A request to a person (Context2) to send its whole state again, for a player who has just come
 * to see it.
 */
public class ContextUpdate {

    /** Marks the person's script state as changed, so it goes out with the next update. */
    public void applyTo(Context2 person) {
        // Only the flag is set here; nothing is sent until the next update.
        person.scriptHandler.needsUpdate = true;
    }
}
